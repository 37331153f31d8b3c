package dallelin.terraqueous.common.misc;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;

/**
 * A fixed trade: one cost stack for one result stack, the same for every trader. The emerald form
 * asks for the given number of emeralds and, like the older loader's basic listing, uses a price
 * multiplier of 1.
 */
public class VillagerTradeOffer implements VillagerTrades.ItemListing
{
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

	public VillagerTradeOffer(int emeralds, ItemStack result, int maxUses, int xp)
	{
		this(new ItemStack(Items.EMERALD, emeralds), result, maxUses, xp, 1F);
	}

	@Override
	public MerchantOffer getOffer(Entity trader, RandomSource random)
	{
		// Each offer gets its own copy of the result, so a trade that changes its stack does not
		// change the listing.
		return new MerchantOffer(new ItemCost(this.cost.getItem(), this.cost.getCount()), this.result.copy(), this.maxUses, this.xp, this.priceMultiplier);
	}
}
