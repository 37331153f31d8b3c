/*
 * Stand-in for the Minecraft host class VillagerTrades: the trades villagers and wandering traders
 * offer. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.npc;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.trading.MerchantOffer;

public class VillagerTrades
{
	/**
	 * One possible trade; it makes the offer a given trader gets.
	 */
	public interface ItemListing
	{
		MerchantOffer getOffer(Entity trader, RandomSource random);
	}
}
