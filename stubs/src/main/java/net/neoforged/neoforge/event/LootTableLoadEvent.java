/*
 * Stand-in for the NeoForge event LootTableLoadEvent: posted as each loot table is loaded, with its
 * id; a listener may replace the table, and cancelling the event leaves the table empty. It holds
 * only the members the mod calls.
 */
package net.neoforged.neoforge.event;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class LootTableLoadEvent extends Event implements ICancellableEvent
{
	private final HolderLookup.Provider registries;
	private final ResourceLocation name;
	private LootTable table;

	public LootTableLoadEvent(HolderLookup.Provider registries, ResourceLocation name, LootTable table)
	{
		this.registries = registries;
		this.name = name;
		this.table = table;
	}

	public HolderLookup.Provider getRegistries()
	{
		return this.registries;
	}

	public ResourceLocation getName()
	{
		return this.name;
	}

	public LootTable getTable()
	{
		return this.table;
	}

	public void setTable(LootTable table)
	{
		this.table = table;
	}
}
