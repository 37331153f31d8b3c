/*
 * Implements IEnderTableRecipe as one fixed recipe that answers only for SECOND; for FIRST and
 * THIRD it gives no input, no result and zero costs. The constructor turns both inputs into
 * Ingredients through processInput and rejects inputs that resolve to Ingredient.f_43901_. matches
 * then requires enough power, the SECOND option and both stacks passing checkMatch, and the
 * material stack must also hold at least matCost items.
 */
package dallelin.terraqueous.api.machines;

import com.google.gson.JsonElement;

import javax.annotation.Nonnull;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.Tag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.crafting.CraftingHelper;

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
		this.output = result.m_41777_();
		this.enchant = processInput(inputEnchant);
		this.material = processInput(inputMaterial);
		this.matCost = materialCost;
		// Negative experience costs are raised to 0; material cost and power are stored as given.
		this.expCost = Math.max(0, experienceCost);
		this.ePower = enchantPower;
		this.tooltip = tooltip;
		this.obfuscate = obfuscate;

		// The recipe is accepted when the enchant input resolved to something other than f_43901_
		// and either the material did too or no material was passed. A null inputMaterial
		// therefore leaves the material Ingredient at f_43901_, which checkMatch handles as its
		// own case.
		if (this.enchant != Ingredient.f_43901_ && (this.material != Ingredient.f_43901_ || inputMaterial == null)) return;

		final String ret = "Invalid simple EnderTable recipe: " + inputEnchant + ", " + inputMaterial + ", " + this.output;
		throw new RuntimeException(ret);
	}

	private Ingredient processInput(Object obj)
	{
		// Inputs are tried in this order and the first type that fits wins. Any other type,
		// including null, falls through to f_43901_, which the constructor rejects for the enchant
		// input.
		if (obj instanceof Ingredient) return (Ingredient) obj;

		if (obj instanceof ItemStack) return Ingredient.m_43927_(new ItemStack[] { ((ItemStack) obj).m_41777_() });
		if (obj instanceof Item) return Ingredient.m_43929_(new ItemLike[] { (Item) obj });
		if (obj instanceof Block) return Ingredient.m_43927_(new ItemStack[] { new ItemStack((Block) obj) });

		if (obj instanceof String) return Ingredient.m_43911_(ItemTags.m_13194_((String) obj));
		if (obj instanceof ResourceLocation) return Ingredient.m_43911_(ItemTags.m_13194_(((ResourceLocation) obj).toString()));
		if (obj instanceof Tag.Named) return Ingredient.m_43911_((Tag.Named<Item>) obj);

		if (obj instanceof JsonElement) return CraftingHelper.getIngredient((JsonElement) obj);

		return Ingredient.f_43901_;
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
		// An f_43901_ target is satisfied only when the table item's m_41619_ is true; this is how
		// a recipe built with a null material input is matched.
		if (target == Ingredient.f_43901_) return tableItem.m_41619_();
		// Only the material side checks size. With matCost 4, a stack of 3 fails before the
		// Ingredient test, and a stack of 4 goes on to it.
		if (checksize && (tableItem.m_41619_() || (tableItem.m_41613_() < this.matCost))) return false;
		return target.test(tableItem);
	}

	@Override
	public Pair<Ingredient, Ingredient> getInput(EnumOption option)
	{
		if (option == EnumOption.SECOND) return Pair.of(this.enchant, this.material);
		return Pair.of(Ingredient.f_43901_, Ingredient.f_43901_);
	}

	@Override
	@Nonnull
	public ItemStack getResult(ItemStack enchantStack, ItemStack materialStack, EnumOption option)
	{
		return (option == EnumOption.SECOND ? this.output.m_41777_() : ItemStack.f_41583_);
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
