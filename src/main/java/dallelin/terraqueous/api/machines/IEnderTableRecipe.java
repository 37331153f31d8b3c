/*
 * Defines what each Ender Table recipe provides to the handler. Every query takes the enchant
 * stack, the material stack and one of three options, so one recipe object can answer differently,
 * or not at all, for each option. EnderTableRecipeHandler selects recipes through matches, reads
 * getResult and the cost and tooltip methods, and calls doneEnchant after an enchant completes.
 * The handler never calls getInput or getEPower; these describe what a recipe needs without
 * passing actual stacks through matches.
 */
package dallelin.terraqueous.api.machines;

import javax.annotation.Nonnull;

import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Interface representing a recipe for a <i>Terraqueous Ender Table</i>. Most side effects of recipe transactions should be confined to the {@link dallelin.terraqueous.api.machines.IEnderTableRecipe#doneEnchant doneEnchant} method implementation.
 * <p>
 * The {@link dallelin.terraqueous.api.machines.EnderTableRecipeHandler EnderTableRecipeHandler} is used as the handler for registering instances of any implementing of this interface.
 */
public interface IEnderTableRecipe
{
	/**
	 * Enumerator for specifying the related recipes to be used for the operation.
	 */
	public static enum EnumOption
	{
		/**
		 * Declaration order fixes the ordinals 0, 1, 2 that RecipeSet.get and byIndex rely on, so
		 * reordering or adding constants changes which slot each option maps to.
		 */
		FIRST, SECOND, THIRD;

		/**
		 * Turns the loop index in hasAnyEnchantResult into the option that is tested against the
		 * slot at that same index.
		 */
		public static EnumOption byIndex(int index)
		{
			// The index goes through Mth.clamp with bounds 0 and 2, the same bounds that
			// RecipeSet.get uses, so both methods map a given index to the same option.
			return EnumOption.values()[Mth.clamp(index, 0, 2)];
		}
	};

	/**
	 * @return The input {@link Pair pair} of enchant and material stacks for the given {@link dallelin.terraqueous.api.machines.IEnderTableRecipe.EnumOption option}.
	 * 
	 * @param option
	 */
	public Pair<Ingredient, Ingredient> getInput(@Nonnull EnumOption option);

	/**
	 * Check that the given recipe can accept the provided input
	 * 
	 * @param enchantStack
	 * @param materialStack
	 * @param enchantPower
	 * @param option
	 * @param world
	 */
	public boolean matches(@Nonnull ItemStack enchantStack, @Nonnull ItemStack materialStack, float enchantPower, @Nonnull EnumOption option, Level world);

	/**
	 * @return {@link ItemStack result} of the given Ender Table recipe with the provided inputs
	 *
	 * @param enchantStack
	 * @param materialStack
	 * @param option
	 */
	@Nonnull
	public ItemStack getResult(@Nonnull ItemStack enchantStack, @Nonnull ItemStack materialStack, @Nonnull EnumOption option);

	/**
	 * Get the amount of {@code exp} levels needed to enchant the given stack.
	 * <p>
	 * This method should be cheap, so it can safely be called on a tick basis for rendering tasks!
	 * 
	 * @param enchantStack
	 * @param materialStack
	 * @param option
	 */
	public int getExpCost(@Nonnull ItemStack enchantStack, @Nonnull ItemStack materialStack, @Nonnull EnumOption option);

	/**
	 * Get the amount of items needed from the material stack to enchant the given stacks.
	 * <p>
	 * This method should be cheap, so it can be safely be called on a tick basis for rendering tasks!
	 * 
	 * @param enchantStack
	 * @param materialStack
	 * @param option
	 */
	public int getMaterialCost(@Nonnull ItemStack enchantStack, @Nonnull ItemStack materialStack, @Nonnull EnumOption option);

	/**
	 * Get the minimum enchant power necessary to enchant the material stack.
	 * <p>
	 * This method should be cheap, so it can be called on a tick basis for rendering tasks!
	 * 
	 * @param enchantStack
	 * @param materialStack
	 * @param option
	 */
	public float getEPower(@Nonnull ItemStack enchantStack, @Nonnull ItemStack materialStack, @Nonnull EnumOption option);

	/**
	 * Get the clue text for the given recipe and input stacks
	 * 
	 * @param enchantStack
	 * @param materialStack
	 * @param option
	 */
	public String getTooltip(@Nonnull ItemStack enchantStack, @Nonnull ItemStack materialStack, @Nonnull EnumOption option);

	/**
	 * @return {@code true} if the clue text should be obfuscated.
	 * 
	 * @param enchantStack
	 * @param materialStack
	 * @param option
	 */
	public boolean obfuscateTooltip(@Nonnull ItemStack enchantStack, @Nonnull ItemStack materialStack, @Nonnull EnumOption option);

	/**
	 * Called when an {@link IEnderTableRecipe enchant} has beeen completed so that any necessary effects can be applied.
	 * 
	 * @param enchantStack
	 * @param materialStack
	 * @param enchantPower
	 * @param option
	 * @param world
	 */
	public void doneEnchant(@Nonnull ItemStack enchantStack, @Nonnull ItemStack materialStack, float enchantPower, @Nonnull EnumOption option, Level world);
}
