/*
 * Stand-in for the Minecraft host interface RecipeType: a kind of recipe, known by its id. It holds
 * only the members the mod calls.
 */
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public interface RecipeType<T>
{
	RecipeType<?> CRAFTING = simple(ResourceLocation.withDefaultNamespace("crafting"));
	RecipeType<?> SMELTING = simple(ResourceLocation.withDefaultNamespace("smelting"));

	static <T> RecipeType<T> simple(ResourceLocation name)
	{
		String id = name.toString();
		return new RecipeType<T>()
		{
			@Override
			public String toString()
			{
				return id;
			}
		};
	}
}
