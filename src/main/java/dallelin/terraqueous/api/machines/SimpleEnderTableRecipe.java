/*
 * Implements IEnderTableRecipe as one fixed recipe that answers only for SECOND; for FIRST and
 * THIRD it gives no input, no result and zero costs. The constructor turns both inputs into
 * Ingredients through processInput and rejects inputs that resolve to Ingredient.EMPTY. matches
 * then requires enough power, the SECOND option and both stacks passing checkMatch, and the
 * material stack must also hold at least matCost items.
 */
package dallelin.terraqueous.api.machines;

import javax.annotation.Nonnull;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Simple implementation of {@link IEnderTableRecipe} that makes use of the various Ingredients. The supplied result is copied, and the {@link #getResult getResult} method returns a fresh copy each time.
 */
public class SimpleEnderTableRecipe implements IEnderTableRecipe
{
	protected final Ingredient enchant;
	protected final Ingredient material; // the Ingredient to check
	protected final ItemStack output; // the output of the operation
	protected final int expCost;
	protected final int matCost;
	protected final float ePower;
	protected final String tooltip;
	protected final boolean obfuscate;

	/**
	 * @param result
	 * @param inputEnchant
	 * @param inputMaterial
	 * @param materialCost
	 * @param experienceCost
	 * @param enchantPower
	 * @param tooltip
	 * @param obfuscate
	 */
	public SimpleEnderTableRecipe(ItemStack result, Object inputEnchant, Object inputMaterial, int materialCost, int experienceCost, float enchantPower, String tooltip, boolean obfuscate)
	{
		this.output = result.copy();
		this.enchant = processInput(inputEnchant);
		this.material = processInput(inputMaterial);
		this.matCost = materialCost;
		// Negative experience costs are raised to 0; material cost and power are stored as given.
		this.expCost = Math.max(0, experienceCost);
		this.ePower = enchantPower;
		this.tooltip = tooltip;
		this.obfuscate = obfuscate;

		// The recipe is accepted when the enchant input resolved to something other than EMPTY
		// and either the material did too or no material was passed. A null inputMaterial
		// therefore leaves the material Ingredient at EMPTY, which checkMatch handles as its own
		// case.
		if (this.enchant != Ingredient.EMPTY && (this.material != Ingredient.EMPTY || inputMaterial == null)) return;

		throw new RuntimeException("Invalid simple EnderTable recipe: " + inputEnchant + ", " + inputMaterial + ", " + this.output);
	}

	@SuppressWarnings("unchecked")
	private Ingredient processInput(Object obj)
	{
		// Inputs are tried in this order and the first type that fits wins. Any other type,
		// including null, falls through to EMPTY, which the constructor rejects for the enchant
		// input. Strings and resource locations name item tags.
		if (obj instanceof Ingredient) return (Ingredient) obj;

		if (obj instanceof ItemStack) return Ingredient.of(new ItemStack[] { ((ItemStack) obj).copy() });
		if (obj instanceof Item) return Ingredient.of(new ItemLike[] { (Item) obj });
		if (obj instanceof Block) return Ingredient.of(new ItemStack[] { new ItemStack((Block) obj) });

		if (obj instanceof String) return Ingredient.of(TagKey.create(Registries.ITEM, ResourceLocation.parse((String) obj)));
		if (obj instanceof ResourceLocation) return Ingredient.of(TagKey.create(Registries.ITEM, (ResourceLocation) obj));
		if (obj instanceof TagKey<?> tag && tag.isFor(Registries.ITEM)) return Ingredient.of((TagKey<Item>) tag);

		return Ingredient.EMPTY;
	}

	@Override
	public boolean matches(ItemStack enchantStack, ItemStack materialStack, float enchantPower, EnumOption option, Level world)
	{
		// Any option other than SECOND never matches, so in a RecipeSet this recipe can only fill
		// the middle slot.
		return (enchantPower >= this.ePower && option == EnumOption.SECOND && checkMatch(this.enchant, enchantStack, false) && checkMatch(this.material, materialStack, true));
	}

	private boolean checkMatch(Ingredient target, ItemStack tableItem, boolean checksize)
	{
		// An EMPTY target is satisfied only when the table item is empty; this is how a recipe
		// built with a null material input is matched.
		if (target == Ingredient.EMPTY) return tableItem.isEmpty();
		// Only the material side checks size. With matCost 4, a stack of 3 fails before the
		// Ingredient test, and a stack of 4 goes on to it.
		if (checksize && (tableItem.isEmpty() || (tableItem.getCount() < this.matCost))) return false;
		return target.test(tableItem);
	}

	@Override
	public Pair<Ingredient, Ingredient> getInput(EnumOption option)
	{
		if (option == EnumOption.SECOND) return Pair.of(this.enchant, this.material);
		return Pair.of(Ingredient.EMPTY, Ingredient.EMPTY);
	}

	@Override
	@Nonnull
	public ItemStack getResult(ItemStack enchantStack, ItemStack materialStack, EnumOption option)
	{
		return (option == EnumOption.SECOND ? this.output.copy() : ItemStack.EMPTY);
	}

	@Override
	public int getExpCost(ItemStack enchantStack, ItemStack materialStack, EnumOption option)
	{
		return (option == EnumOption.SECOND ? this.expCost : 0);
	}

	@Override
	public int getMaterialCost(ItemStack enchantStack, ItemStack materialStack, EnumOption option)
	{
		return (option == EnumOption.SECOND ? this.matCost : 0);
	}

	@Override
	public float getEPower(ItemStack enchantStack, ItemStack materialStack, EnumOption option)
	{
		return (option == EnumOption.SECOND ? this.ePower : 0F);
	}

	@Override
	public String getTooltip(ItemStack enchantStack, ItemStack materialStack, EnumOption option)
	{
		// The tooltip and its flag are returned for every option, unlike the getters above, which
		// answer only for SECOND.
		return this.tooltip;
	}

	@Override
	public boolean obfuscateTooltip(ItemStack enchantStack, ItemStack materialStack, EnumOption option)
	{
		return this.obfuscate;
	}

	@Override
	public void doneEnchant(ItemStack enchantStack, ItemStack materialStack, float enchantPower, EnumOption option, Level world)
	{
		// Nothing to do
	}
}
