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

	private int demand;
	private int specialPriceDiff;

	public int getDemand()
	{
		return this.demand;
	}

	public int getSpecialPriceDiff()
	{
		return this.specialPriceDiff;
	}

	public void setSpecialPriceDiff(int specialPriceDiff)
	{
		this.specialPriceDiff = specialPriceDiff;
	}

	/**
	 * The first cost after demand and special prices, kept between 1 and the item's stack size.
	 */
	public ItemStack getCostA()
	{
		ItemStack cost = this.getBaseCostA();
		int count = cost.getCount();
		int demandDiff = Math.max(0, (int) Math.floor(count * this.demand * this.priceMultiplier));
		return cost.copyWithCount(Math.clamp(count + demandDiff + this.specialPriceDiff, 1, cost.getMaxStackSize()));
	}

	/**
	 * Whether the stacks a player offers pay for the trade: the first cost's item and count, and
	 * the second cost's, or nothing when there is none.
	 */
	public boolean satisfiedBy(ItemStack playerOfferA, ItemStack playerOfferB)
	{
		if (playerOfferA.getItem() != this.baseCostA.item() || playerOfferA.getCount() < this.getCostA().getCount()) return false;
		if (this.costB.isEmpty()) return playerOfferB.isEmpty();
		return playerOfferB.getItem() == this.costB.get().item() && playerOfferB.getCount() >= this.costB.get().count();
	}
}
