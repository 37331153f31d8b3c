/*
 * Stand-in for the Minecraft host interface CraftingRecipe: a recipe of the crafting grid. It holds
 * only the members the mod calls.
 */
package net.minecraft.world.item.crafting;

public interface CraftingRecipe extends Recipe<CraftingInput>
{
	@Override
	default RecipeType<?> getType()
	{
		return RecipeType.CRAFTING;
	}
}
