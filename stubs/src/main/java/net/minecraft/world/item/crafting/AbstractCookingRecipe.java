/*
 * Stand-in for the Minecraft host class AbstractCookingRecipe: one ingredient cooked into a result
 * over a time, giving experience. It holds only the members the mod calls.
 */
package net.minecraft.world.item.crafting;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Tests a single-item input against one ingredient and assembles a copy of a fixed result; unlike
 * the host class, it takes no group or cooking book category.
 */
public abstract class AbstractCookingRecipe implements Recipe<SingleRecipeInput>
{
	protected final RecipeType<?> type;
	protected final Ingredient ingredient;
	protected final ItemStack result;
	protected final float experience;
	protected final int cookingTime;

	public AbstractCookingRecipe(RecipeType<?> type, Ingredient ingredient, ItemStack result, float experience, int cookingTime)
	{
		this.type = type;
		this.ingredient = ingredient;
		this.result = result;
		this.experience = experience;
		this.cookingTime = cookingTime;
	}

	@Override
	public boolean matches(SingleRecipeInput input, Level level)
	{
		return this.ingredient.test(input.item());
	}

	@Override
	public ItemStack assemble(SingleRecipeInput input, HolderLookup.Provider registries)
	{
		return this.result.copy();
	}

	@Override
	public ItemStack getResultItem(HolderLookup.Provider registries)
	{
		return this.result;
	}

	@Override
	public NonNullList<Ingredient> getIngredients()
	{
		NonNullList<Ingredient> list = NonNullList.create();
		list.add(this.ingredient);
		return list;
	}

	public float getExperience()
	{
		return this.experience;
	}

	public int getCookingTime()
	{
		return this.cookingTime;
	}

	@Override
	public RecipeType<?> getType()
	{
		return this.type;
	}
}
