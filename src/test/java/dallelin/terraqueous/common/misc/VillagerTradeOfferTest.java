package dallelin.terraqueous.common.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;

import org.junit.jupiter.api.Test;

class VillagerTradeOfferTest
{
	@Test
	void emeraldTradesSellTheResultForThatManyEmeralds()
	{
		ItemStack result = new ItemStack(Items.STICK, 32);
		VillagerTradeOffer listing = new VillagerTradeOffer(2, result, 5, 3);
		MerchantOffer offer = listing.getOffer(null, RandomSource.create(1L));

		assertSame(Items.EMERALD, offer.getBaseCostA().getItem());
		assertEquals(2, offer.getBaseCostA().getCount());
		assertEquals(32, offer.getResult().getCount());
		assertEquals(5, offer.getMaxUses());
		assertEquals(3, offer.getXp());
		assertEquals(0.05F, offer.getPriceMultiplier());
		// Every offer gets its own copy of the result.
		assertNotSame(offer.getResult(), listing.getOffer(null, RandomSource.create(1L)).getResult());
	}

	@Test
	void stackTradesAskForTheGivenStack()
	{
		MerchantOffer offer = new VillagerTradeOffer(new ItemStack(Items.STICK, 16), new ItemStack(Items.EMERALD), 4, 4, 1F).getOffer(null, RandomSource.create(1L));
		assertSame(Items.STICK, offer.getBaseCostA().getItem());
		assertEquals(16, offer.getBaseCostA().getCount());
		assertEquals(1F, offer.getPriceMultiplier());
	}
}
