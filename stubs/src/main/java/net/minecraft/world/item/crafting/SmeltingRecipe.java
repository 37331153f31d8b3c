/*
 * Stand-in for the Minecraft host class SmeltingRecipe: a furnace recipe. It holds only the members
 * the mod calls.
 */
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public class SmeltingRecipe extends AbstractCookingRecipe
{
	public SmeltingRecipe(String group, CookingBookCategory category, Ingredient ingredient, ItemStack result, float experience, int cookingTime)
	{
		super(RecipeType.SMELTING, ingredient, result, experience, cookingTime);
	}
}
