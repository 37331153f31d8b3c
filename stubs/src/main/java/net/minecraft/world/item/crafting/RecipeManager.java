/*
 * Stand-in for the Minecraft host class RecipeManager: the loaded recipes by type, in the order
 * they were added. It holds only the members the mod calls.
 */
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class RecipeManager
{
	private final List<RecipeHolder<?>> recipes = new ArrayList<>();

	public void add(RecipeHolder<?> recipe)
	{
		this.recipes.add(recipe);
	}

	public void replaceRecipes(Iterable<RecipeHolder<?>> recipes)
	{
		this.recipes.clear();
		recipes.forEach(this.recipes::add);
	}

	public Collection<RecipeHolder<?>> getRecipes()
	{
		return this.recipes;
	}

	@SuppressWarnings("unchecked")
	private <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> byType(RecipeType<T> type)
	{
		List<RecipeHolder<T>> list = new ArrayList<>();

		for (RecipeHolder<?> recipe : this.recipes)
		{
			if (recipe.value().getType() == type) list.add((RecipeHolder<T>) recipe);
		}

		return list;
	}

	public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level)
	{
		return this.getRecipesFor(type, input, level).stream().findFirst();
	}

	/**
	 * What the first matching recipe leaves in each slot; without one, the input as it is.
	 */
	public <I extends RecipeInput, T extends Recipe<I>> NonNullList<ItemStack> getRemainingItemsFor(RecipeType<T> type, I input, Level level)
	{
		Optional<RecipeHolder<T>> recipe = this.getRecipeFor(type, input, level);
		if (recipe.isPresent()) return recipe.get().value().getRemainingItems(input);
		NonNullList<ItemStack> list = NonNullList.withSize(input.size(), ItemStack.EMPTY);
		for (int index = 0; index < list.size(); index++) list.set(index, input.getItem(index));
		return list;
	}

	/**
	 * Every recipe of the type that matches, in a list the caller may change.
	 */
	public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getRecipesFor(RecipeType<T> type, I input, Level level)
	{
		List<RecipeHolder<T>> list = new ArrayList<>();

		for (RecipeHolder<T> recipe : this.<I, T>byType(type))
		{
			if (recipe.value().matches(input, level)) list.add(recipe);
		}

		return list;
	}
}
