/*
 * Stand-in for the Minecraft host class MerchantOffer: one trade a merchant offers, with its costs,
 * result, uses, experience and price multiplier. It holds only the members the mod calls.
 */
package net.minecraft.world.item.trading;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer
{
	private final ItemCost baseCostA;
	private final Optional<ItemCost> costB;
	private final ItemStack result;
	private int uses;
	private final int maxUses;
	private final int xp;
	private final float priceMultiplier;

	public MerchantOffer(ItemCost baseCostA, Optional<ItemCost> costB, ItemStack result, int uses, int maxUses, int xp, float priceMultiplier)
	{
		this.baseCostA = baseCostA;
		this.costB = costB;
		this.result = result;
		this.uses = uses;
		this.maxUses = maxUses;
		this.xp = xp;
		this.priceMultiplier = priceMultiplier;
	}

	public MerchantOffer(ItemCost baseCostA, ItemStack result, int maxUses, int xp, float priceMultiplier)
	{
		this(baseCostA, Optional.empty(), result, 0, maxUses, xp, priceMultiplier);
	}

	public ItemCost getItemCostA()
	{
		return this.baseCostA;
	}

	public Optional<ItemCost> getItemCostB()
	{
		return this.costB;
	}

	public ItemStack getBaseCostA()
	{
		return this.baseCostA.itemStack();
	}

	public ItemStack getResult()
	{
		return this.result;
	}

	public int getUses()
	{
		return this.uses;
	}

	public int getMaxUses()
	{
		return this.maxUses;
	}

	public int getXp()
	{
		return this.xp;
	}

	public float getPriceMultiplier()
	{
		return this.priceMultiplier;
	}
}
