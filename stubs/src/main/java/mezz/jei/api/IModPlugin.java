/*
 * Stand-in for the JEI interface mezz.jei.api.IModPlugin: a mod's plugin, handed JEI's
 * registrations as JEI starts. It holds only the members the mod overrides.
 */
package mezz.jei.api;

import net.minecraft.resources.ResourceLocation;

import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;

public interface IModPlugin
{
	ResourceLocation getPluginUid();

	default void registerCategories(IRecipeCategoryRegistration registration)
	{
	}

	default void registerRecipes(IRecipeRegistration registration)
	{
	}

	default void registerRecipeTransferHandlers(IRecipeTransferRegistration registration)
	{
	}
}
