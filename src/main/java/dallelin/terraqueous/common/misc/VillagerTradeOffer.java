package dallelin.terraqueous.common.misc;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;

/**
 * A fixed trade: one cost stack for one result stack. Every offer made from it gets its own copy
 * of the result, so offers never share a stack.
 */
public class VillagerTradeOffer implements VillagerTrades.ItemListing
{
	/**
	 * The price multiplier vanilla gives its plain emerald trades.
	 */
	private static final float EMERALD_PRICE_MULTIPLIER = 0.05F;

	private final ItemStack cost;
	private final ItemStack result;
	private final int maxUses;
	private final int xp;
	private final float priceMultiplier;

	public VillagerTradeOffer(ItemStack cost, ItemStack result, int maxUses, int xp, float priceMultiplier)
	{
		this.cost = cost;
		this.result = result;
		this.maxUses = maxUses;
		this.xp = xp;
		this.priceMultiplier = priceMultiplier;
	}

	/**
	 * Sells the result for the given number of emeralds.
	 */
	public VillagerTradeOffer(int emeralds, ItemStack result, int maxUses, int xp)
	{
		this(new ItemStack(Items.EMERALD, emeralds), result, maxUses, xp, EMERALD_PRICE_MULTIPLIER);
	}

	@Override
	public MerchantOffer getOffer(Entity trader, RandomSource random)
	{
		// The cost matches by item; flower costs are matched by size as well in TA_Hook_MerchantOffer.
		return new MerchantOffer(new ItemCost(this.cost.getItem(), this.cost.getCount()), this.result.copy(), this.maxUses, this.xp, this.priceMultiplier);
	}
}
