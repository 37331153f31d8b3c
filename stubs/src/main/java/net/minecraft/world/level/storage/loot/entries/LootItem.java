/*
 * Stand-in for the Minecraft host class LootItem: an entry that gives one stack of an item. It
 * holds only the members the mod calls and the loot table loader needs.
 */
package net.minecraft.world.level.storage.loot.entries;

import java.util.function.Consumer;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootParams;

public class LootItem extends LootPoolEntryContainer
{
	private final Item item;

	private LootItem(Item item)
	{
		this.item = item;
	}

	public static Builder lootTableItem(ItemLike item)
	{
		return new Builder(item.asItem());
	}

	@Override
	public void createItemStack(Consumer<ItemStack> output, LootParams params)
	{
		output.accept(new ItemStack(this.item));
	}

	public static class Builder extends LootPoolEntryContainer.Builder<Builder>
	{
		private final Item item;

		private Builder(Item item)
		{
			this.item = item;
		}

		@Override
		public LootPoolEntryContainer build()
		{
			return new LootItem(this.item);
		}
	}
}
