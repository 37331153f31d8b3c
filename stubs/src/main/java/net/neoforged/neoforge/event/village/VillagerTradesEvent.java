/*
 * Stand-in for the NeoForge event VillagerTradesEvent: posted once per profession with its trade
 * lists by level, which listeners add to. It holds only the members the mod calls.
 */
package net.neoforged.neoforge.event.village;

import java.util.List;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades.ItemListing;
import net.neoforged.bus.api.Event;

public class VillagerTradesEvent extends Event
{
	protected Int2ObjectMap<List<ItemListing>> trades;
	protected VillagerProfession type;

	public VillagerTradesEvent(Int2ObjectMap<List<ItemListing>> trades, VillagerProfession type)
	{
		this.trades = trades;
		this.type = type;
	}

	public Int2ObjectMap<List<ItemListing>> getTrades()
	{
		return this.trades;
	}

	public VillagerProfession getType()
	{
		return this.type;
	}
}
