/*
 * Stand-in for the Minecraft host class ReloadableServerRegistries: the registries a server loads
 * from data packs, such as its loot tables. It holds only the members the mod calls.
 */
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public class ReloadableServerRegistries
{
	public static class Holder
	{
		private final Map<ResourceKey<LootTable>, LootTable> lootTables = new HashMap<>();

		/**
		 * The loaded table under the key, or the empty table when none is.
		 */
		public LootTable getLootTable(ResourceKey<LootTable> key)
		{
			return this.lootTables.getOrDefault(key, LootTable.EMPTY);
		}

		/**
		 * Stand-in only, the data loader's part: loads a table under the key.
		 */
		public void putLootTable(ResourceKey<LootTable> key, LootTable table)
		{
			this.lootTables.put(key, table);
		}
	}
}
