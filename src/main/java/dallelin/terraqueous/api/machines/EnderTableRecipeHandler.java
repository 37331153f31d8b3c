/*
 * Keeps one ordered list of Ender Table recipes and answers queries for three options per pair of
 * enchant and material stacks. getRecipe scans the list in insertion order and returns the first
 * recipe whose matches accepts the stacks, power and option. RecipeSet.create runs that scan once
 * per option and bundles the three results. The remaining methods wrap a single recipe and accept
 * null, so a missing slot from a RecipeSet gives an empty stack, zero cost, empty text or a hidden
 * tooltip instead of an exception.
 */
package dallelin.terraqueous.api.machines;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EnderTableRecipeHandler
{
	/**
	 * Shared instance; RecipeSet.create always queries this one, so recipes added to any other
	 * instance are never seen by it.
	 */
	public static final EnderTableRecipeHandler INSTANCE = new EnderTableRecipeHandler();

	/**
	 * Insertion order decides priority: when two recipes match the same input and option, the one
	 * added first wins in getRecipe. Duplicates are not checked for.
	 */
	private final List<IEnderTableRecipe> tableRecipes = new ArrayList<IEnderTableRecipe>();

	/**
	 * Called by Mod Compats to add an <i>Ender Table</i> recipe to the handler
	 * 
	 * @param recipe
	 */
	public void addEnderTableRecipe(IEnderTableRecipe recipe)
	{
		this.tableRecipes.add(recipe);
	}

	/**
	 * Called by Mod Compats to remove an <i>Ender Table</i> recipe from the handler
	 * 
	 * @param recipe
	 */
	public void removeEnderTableRecipe(IEnderTableRecipe recipe)
	{
		// Removes only the first entry equal to recipe; a recipe added twice needs two calls, and
		// an absent recipe is ignored.
		this.tableRecipes.remove(recipe);
	}

	/**
	 * @return An immutable {@link java.util.List List} of all <i>Ender Table</i> recipes/handlers
	 */
	public List<IEnderTableRecipe> getTableRecipes()
	{
		// Returns a snapshot, so later add or remove calls do not change a list already handed
		// out.
		return ImmutableList.copyOf(this.tableRecipes);
	}

	/**
	 * @return {@link RecipeSet} of all <i>Ender Table</i> recipes for the provided stacks
	 * 
	 * @param enchantStack
	 * @param materialStack
	 * @param enchantPower
	 * @param world
	 */
	public RecipeSet getRecipes(@Nonnull ItemStack enchantStack, @Nonnull ItemStack materialStack, float enchantPower, Level world)
	{
		return RecipeSet.create(enchantStack, materialStack, enchantPower, world);
	}

	/**
	 * @return {@link IEnderTableRecipe} for the provided stacks with the provided {@link EnumOption option}
	 * 
	 * @param enchantStack
	 * @param materialStack
	 * @param enchantPower
	 * @param option
	 * @param world
	 */
	public IEnderTableRecipe getRecipe(@Nonnull ItemStack enchantStack, @Nonnull ItemStack materialStack, float enchantPower, @Nonnull IEnderTableRecipe.EnumOption option, Level world)
	{
		for (IEnderTableRecipe recipe : this.tableRecipes)
		{
			if (recipe.matches(enchantStack, materialStack, enchantPower, option, world)) return recipe;
		}

		// null means no recipe accepts this input for the option; every wrapper below treats null
		// as the no-result case.
		return null;
	}

	/**
	 * @return {@code true} if any of the three options for the provided stacks have a valid enchant result
	 * 
	 * @param enchantStack
	 * @param materialStack
	 * @param enchantPower
	 * @param world
	 */
	public boolean hasAnyEnchantResult(@Nonnull ItemStack enchantStack, @Nonnull ItemStack materialStack, float enchantPower, Level world)
	{
		return hasAnyEnchantResult(getRecipes(enchantStack, materialStack, enchantPower, world), enchantStack, materialStack);
	}

	/**
	 * @return {@code true} if any of the three options of the given recipe set have a valid enchant result
	 * 
	 * @param recipes
	 * @param enchantStack
	 * @param materialStack
	 */
	public boolean hasAnyEnchantResult(RecipeSet recipes, @Nonnull ItemStack enchantStack, @Nonnull ItemStack materialStack)
	{
		// create returns RecipeSet.EMPTY when all three slots are null, so isEmpty skips the loop
		// in that case; a null set also counts as no result.
		if (recipes != null && !recipes.isEmpty())
		{
			// Index 0, 1, 2 maps to FIRST, SECOND, THIRD in both recipes.get and
			// EnumOption.byIndex, so each slot is tested with its own option. The loop returns at
			// the first slot whose result passes; for example, a set with only SECOND filled
			// returns true at index 1.
			for (int index = 0; index < 3; index++)
			{
				if (hasEnchantResult(recipes.get(index), enchantStack, materialStack, IEnderTableRecipe.EnumOption.byIndex(index))) return true;
			}
		}

		return false;
	}

	/**
	 * @return {@code true} if the given recipe can produce a valid enchant result
	 * 
	 * @param recipe
	 * @param enchantStack
	 * @param materialStack
	 * @param option
	 */
	public boolean hasEnchantResult(IEnderTableRecipe recipe, @Nonnull ItemStack enchantStack, @Nonnull ItemStack materialStack, @Nonnull IEnderTableRecipe.EnumOption option)
	{
		return !getEnchantResult(recipe, enchantStack, materialStack, option).isEmpty();
	}

	/**
	 * @return {@link ItemStack result} of the given Ender Table recipe with the provided inputs
	 * 
	 * @param recipe
	 * @param enchantStack
	 * @param materialStack
	 * @param option
	 */
	@Nonnull
	public ItemStack getEnchantResult(IEnderTableRecipe recipe, @Nonnull ItemStack enchantStack, @Nonnull ItemStack materialStack, @Nonnull IEnderTableRecipe.EnumOption option)
	{
		return (recipe == null ? ItemStack.EMPTY : recipe.getResult(enchantStack, materialStack, option));
	}

	/**
	 * Get the amount of {@code exp} levels needed to enchant the given stack.
	 * <p>
	 * This method should be cheap, so it can safely be called on a tick basis for rendering tasks!
	 * 
	 * @param recipe
	 * @param enchantStack
	 * @param materialStack
	 * @param option
	 */
	public int getExpCost(IEnderTableRecipe recipe, @Nonnull ItemStack enchantStack, @Nonnull ItemStack materialStack, @Nonnull IEnderTableRecipe.EnumOption option)
	{
		// A missing recipe reports 0 here and in getMaterialCost, so callers can query unfilled
		// option slots every tick without null checks.
		return (recipe == null ? 0 : recipe.getExpCost(enchantStack, materialStack, option));
	}

	/**
	 * Get the amount of items needed from the material stack to enchant the given stacks.
	 * <p>
	 * This method should be cheap, so it can be safely be called on a tick basis for rendering tasks!
	 * 
	 * @param recipe
	 * @param enchantStack
	 * @param materialStack
	 * @param option
	 */
	public int getMaterialCost(IEnderTableRecipe recipe, @Nonnull ItemStack enchantStack, @Nonnull ItemStack materialStack, @Nonnull IEnderTableRecipe.EnumOption option)
	{
		return (recipe == null ? 0 : recipe.getMaterialCost(enchantStack, materialStack, option));
	}

	/**
	 * Get the clue text for the given recipe and input stacks
	 * 
	 * @param recipe
	 * @param enchantStack
	 * @param materialStack
	 * @param option
	 */
	public String getTooltip(IEnderTableRecipe recipe, @Nonnull ItemStack enchantStack, @Nonnull ItemStack materialStack, @Nonnull IEnderTableRecipe.EnumOption option)
	{
		return (recipe == null ? "" : recipe.getTooltip(enchantStack, materialStack, option));
	}

	/**
	 * @return {@code true} if the clue text should be obfuscated.
	 * 
	 * @param recipe
	 * @param enchantStack
	 * @param materialStack
	 * @param option
	 */
	public boolean obfuscateTooltip(IEnderTableRecipe recipe, @Nonnull ItemStack enchantStack, @Nonnull ItemStack materialStack, @Nonnull IEnderTableRecipe.EnumOption option)
	{
		// Defaults to true when there is no recipe, so an unfilled option is reported as hidden.
		return (recipe == null ? true : recipe.obfuscateTooltip(enchantStack, materialStack, option));
	}

	/**
	 * Called when an {@link IEnderTableRecipe enchant} has beeen completed so that any necessary effects can be applied.
	 * 
	 * @param recipe
	 * @param enchantStack
	 * @param materialStack
	 * @param enchantPower
	 * @param option
	 * @param world
	 */
	public void doneEnchant(IEnderTableRecipe recipe, @Nonnull ItemStack enchantStack, @Nonnull ItemStack materialStack, float enchantPower, @Nonnull IEnderTableRecipe.EnumOption option, Level world)
	{
		// Does nothing for null; otherwise the recipe's own doneEnchant runs with all inputs,
		// including power and world.
		if (recipe != null) recipe.doneEnchant(enchantStack, materialStack, enchantPower, option, world);
	}

	/**
	 * Type representing a related set of {@link IEnderTableRecipe Ender Table Recipes}
	 */
	public static class RecipeSet
	{
		/**
		 * Sentinel for the all-null case. isEmpty compares by identity, so a set built with three
		 * nulls through the constructor would not count as empty, which is why create returns
		 * EMPTY instead.
		 */
		public static final RecipeSet EMPTY = new RecipeSet(null, null, null);

		private final IEnderTableRecipe first;
		private final IEnderTableRecipe second;
		private final IEnderTableRecipe third;

		public static RecipeSet create(@Nonnull ItemStack enchantStack, @Nonnull ItemStack materialStack, float enchantPower, Level world)
		{
			// The three scans are independent, so one recipe can fill several slots if its matches
			// accepts more than one option.
			IEnderTableRecipe first = INSTANCE.getRecipe(enchantStack, materialStack, enchantPower, IEnderTableRecipe.EnumOption.FIRST, world);
			IEnderTableRecipe second = INSTANCE.getRecipe(enchantStack, materialStack, enchantPower, IEnderTableRecipe.EnumOption.SECOND, world);
			IEnderTableRecipe third = INSTANCE.getRecipe(enchantStack, materialStack, enchantPower, IEnderTableRecipe.EnumOption.THIRD, world);

			return (first == null && second == null && third == null ? EMPTY : new RecipeSet(first, second, third));
		}

		private RecipeSet(IEnderTableRecipe first, IEnderTableRecipe second, IEnderTableRecipe third)
		{
			this.first = first;
			this.second = second;
			this.third = third;
		}

		public boolean isEmpty()
		{
			return this == EMPTY;
		}

		public IEnderTableRecipe get(IEnderTableRecipe.EnumOption option)
		{
			return this.get(option.ordinal());
		}

		public IEnderTableRecipe get(int index)
		{
			// The index goes through Mth.clamp with bounds 0 and 2 before the switch;
			// get(EnumOption) passes ordinals 0 to 2, which follow FIRST, SECOND, THIRD.
			switch (Mth.clamp(index, 0, 2))
			{
				case 0:
					return this.first;
				case 1:
					return this.second;
				case 2:
					return this.third;

				default:
					return null;
			}
		}
	}
}
