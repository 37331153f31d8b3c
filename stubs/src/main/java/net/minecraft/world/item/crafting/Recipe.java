/*
 * Stand-in for the Minecraft host interface Recipe: matches an input and assembles its result. It
 * holds only the members the mod calls.
 */
package net.minecraft.world.item.crafting;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<T extends RecipeInput>
{
	boolean matches(T input, Level level);

	ItemStack assemble(T input, HolderLookup.Provider registries);

	ItemStack getResultItem(HolderLookup.Provider registries);

	/**
	 * What stays in each input slot after crafting: each stack's crafting remainder.
	 */
	default NonNullList<ItemStack> getRemainingItems(T input)
	{
		NonNullList<ItemStack> list = NonNullList.withSize(input.size(), ItemStack.EMPTY);

		for (int index = 0; index < list.size(); index++)
		{
			ItemStack stack = input.getItem(index);
			if (stack.hasCraftingRemainingItem()) list.set(index, stack.getCraftingRemainingItem());
		}

		return list;
	}

	default NonNullList<Ingredient> getIngredients()
	{
		return NonNullList.create();
	}

	RecipeType<?> getType();
}
