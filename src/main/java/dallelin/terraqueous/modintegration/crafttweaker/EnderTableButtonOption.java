/*
 * Fixed settings for one Ender Table button: the result stack, an optional material and its
 * required count, the experience cost, the enchant power and the tooltip. create converts the
 * CraftTweaker result into an ItemStack and returns null when that stack fails the func_190926_b
 * check, so callers must handle null.
 */
package dallelin.terraqueous.modintegration.crafttweaker;

import crafttweaker.api.item.IIngredient;
import crafttweaker.api.item.IItemStack;
import crafttweaker.api.minecraft.CraftTweakerMC;

import net.minecraft.item.ItemStack;

class EnderTableButtonOption
{
	private final IIngredient material;
	private final ItemStack output;
	private final int expCost;
	private final int matCost;
	private final float ePower;
	private final String tooltip;
	private final boolean obfuscate;

	static EnderTableButtonOption create(IItemStack result, IIngredient inputMaterial, int experienceCost, float enchantPower, String tooltip, boolean obfuscate)
	{
		ItemStack output = CraftTweakerMC.getItemStack(result);

		return output.func_190926_b() ? null : new EnderTableButtonOption(output, inputMaterial, experienceCost, enchantPower, tooltip, obfuscate);
	}

	private EnderTableButtonOption(ItemStack result, IIngredient inputMaterial, int experienceCost, float enchantPower, String tooltip, boolean obfuscate)
	{
		this.output = result;
		this.material = inputMaterial;
		// The material cost is the ingredient's own amount, so an ingredient with amount 4
		// requires 4 items. With no material the cost is 0.
		this.matCost = inputMaterial != null ? inputMaterial.getAmount() : 0;
		// Negative inputs are clamped here and on the next line, so an experience cost of -5
		// becomes 0. A null tooltip becomes an empty string.
		this.expCost = Math.max(0, experienceCost);
		this.ePower = Math.max(0F, enchantPower);
		this.tooltip = tooltip == null ? "" : tooltip;
		this.obfuscate = obfuscate;
	}

	public IIngredient getMaterial() { return material; }
	public ItemStack getOutput() { return output.func_77946_l(); }
	public int getExpCost() { return expCost; }
	public int getMatCost() { return matCost; }
	public float getEPower() { return ePower; }
	public String getTooltip() { return tooltip; }
	public boolean isObfuscate() { return obfuscate; }
}
