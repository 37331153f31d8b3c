/*
 * Tests VillagerTradeOffer, a trade listing that getOffer turns into a MerchantOffer. It has two
 * forms: a given cost stack for a given result, and a number of emeralds for a result stack. Each
 * offer is built with no trader and a random seeded with 1. The tests check that cost, result,
 * uses, experience and price multiplier carry over, and that every offer gets its own result
 * stack.
 */
package dallelin.terraqueous.common.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;

import org.junit.jupiter.api.Test;

class VillagerTradeOfferTest
{
	/**
	 * Registered once in a static field under the test namespace, so every test uses the same
	 * item.
	 */
	private static final Item FLOWER = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("test", "trade_flower"), new Item(new Item.Properties()));

	@Test
	void aStackForStackTradeKeepsItsCostResultAndTerms()
	{
		// The arguments are the cost stack, the result stack, 4 and 4 for maximum uses and
		// experience, and a price multiplier of 1.
		MerchantOffer offer = new VillagerTradeOffer(new ItemStack(FLOWER, 16), new ItemStack(Items.EMERALD), 4, 4, 1F).getOffer(null, RandomSource.create(1L));

		assertSame(FLOWER, offer.getItemCostA().item());
		assertEquals(16, offer.getItemCostA().count());
		assertSame(Items.EMERALD, offer.getResult().getItem());
		assertEquals(1, offer.getResult().getCount());
		assertEquals(4, offer.getMaxUses());
		assertEquals(4, offer.getXp());
		assertEquals(1F, offer.getPriceMultiplier());
	}

	@Test
	void theEmeraldFormAsksForEmeraldsAtAPriceMultiplierOfOne()
	{
		// The emerald form takes the emerald count, the result stack, maximum uses 5 and
		// experience 2. It has no multiplier argument, and the offer comes out with 1.
		MerchantOffer offer = new VillagerTradeOffer(2, new ItemStack(FLOWER, 8), 5, 2).getOffer(null, RandomSource.create(1L));

		assertSame(Items.EMERALD, offer.getItemCostA().item());
		assertEquals(2, offer.getItemCostA().count());
		assertSame(FLOWER, offer.getResult().getItem());
		assertEquals(8, offer.getResult().getCount());
		assertEquals(5, offer.getMaxUses());
		assertEquals(2, offer.getXp());
		assertEquals(1F, offer.getPriceMultiplier());
	}

	@Test
	void eachOfferGetsItsOwnCopyOfTheResult()
	{
		// The same listing gives two offers. Emptying the first result with shrink(4) must leave
		// the second at 4, so getOffer hands out a new stack each time.
		VillagerTradeOffer listing = new VillagerTradeOffer(1, new ItemStack(FLOWER, 4), 8, 5);
		ItemStack first = listing.getOffer(null, RandomSource.create(1L)).getResult();
		first.shrink(4);

		ItemStack second = listing.getOffer(null, RandomSource.create(1L)).getResult();
		assertNotSame(first, second);
		assertEquals(4, second.getCount());
	}
}
