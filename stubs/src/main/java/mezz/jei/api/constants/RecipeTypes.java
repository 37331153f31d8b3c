/*
 * Stand-in for the JEI class mezz.jei.api.constants.RecipeTypes: the recipe types of the vanilla
 * categories JEI adds. It holds only the members the mod reads.
 */
package mezz.jei.api.constants;

import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.SmeltingRecipe;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.vanilla.IJeiFuelingRecipe;

public final class RecipeTypes
{
	public static final RecipeType<RecipeHolder<CraftingRecipe>> CRAFTING = RecipeType.create("minecraft", "crafting", holder());
	public static final RecipeType<RecipeHolder<SmeltingRecipe>> SMELTING = RecipeType.create("minecraft", "smelting", holder());
	public static final RecipeType<IJeiFuelingRecipe> FUELING = RecipeType.create("minecraft", "fuel", IJeiFuelingRecipe.class);

	private RecipeTypes()
	{
	}

	@SuppressWarnings("unchecked")
	private static <T> Class<T> holder()
	{
		return (Class<T>) (Class<?>) RecipeHolder.class;
	}
}
