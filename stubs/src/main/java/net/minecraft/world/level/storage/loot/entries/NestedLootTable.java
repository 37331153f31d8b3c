/*
 * Stand-in for the Minecraft host class NestedLootTable: an entry that rolls another loot table,
 * named by its key and looked up on the server when rolled. It holds only the members the mod
 * calls.
 */
package net.minecraft.world.level.storage.loot.entries;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;

public class NestedLootTable extends LootPoolEntryContainer
{
	private final ResourceKey<LootTable> contents;

	private NestedLootTable(ResourceKey<LootTable> contents)
	{
		this.contents = contents;
	}

	public ResourceKey<LootTable> getContents()
	{
		return this.contents;
	}

	public static Builder lootTableReference(ResourceKey<LootTable> lootTable)
	{
		return new Builder(lootTable);
	}

	@Override
	public void createItemStack(Consumer<ItemStack> output, LootParams params)
	{
		LootTable table = params.getLevel().getServer().reloadableRegistries().getLootTable(this.contents);
		table.getRandomItems(params, output);
	}

	public static class Builder extends LootPoolEntryContainer.Builder<Builder>
	{
		private final ResourceKey<LootTable> contents;

		private Builder(ResourceKey<LootTable> contents)
		{
			this.contents = contents;
		}

		@Override
		public LootPoolEntryContainer build()
		{
			return this.setConditions(new NestedLootTable(this.contents));
		}
	}
}
