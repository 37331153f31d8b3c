/*
 * Stand-in for the Minecraft host interface RecipeInput: the items a recipe is matched against. It
 * holds only the members the mod calls.
 */
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public interface RecipeInput
{
	ItemStack getItem(int index);

	int size();

	default boolean isEmpty()
	{
		for (int index = 0; index < this.size(); index++)
		{
			if (!this.getItem(index).isEmpty()) return false;
		}

		return true;
	}
}
