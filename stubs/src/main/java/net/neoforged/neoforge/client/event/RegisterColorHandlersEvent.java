/*
 * Stand-in for the NeoForge client event RegisterColorHandlersEvent, posted on the mod bus so that
 * mods register their block and item tint colours. It holds only the members the mod calls.
 */
package net.neoforged.neoforge.client.event;

import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;

public abstract class RegisterColorHandlersEvent extends Event
{
	public static class Block extends RegisterColorHandlersEvent
	{
		private final BlockColors blockColors;

		public Block(BlockColors blockColors)
		{
			this.blockColors = blockColors;
		}

		public BlockColors getBlockColors()
		{
			return this.blockColors;
		}

		public void register(BlockColor blockColor, net.minecraft.world.level.block.Block... blocks)
		{
			this.blockColors.register(blockColor, blocks);
		}
	}

	public static class Item extends RegisterColorHandlersEvent
	{
		private final ItemColors itemColors;
		private final BlockColors blockColors;

		public Item(ItemColors itemColors, BlockColors blockColors)
		{
			this.itemColors = itemColors;
			this.blockColors = blockColors;
		}

		public ItemColors getItemColors()
		{
			return this.itemColors;
		}

		public BlockColors getBlockColors()
		{
			return this.blockColors;
		}

		public void register(ItemColor itemColor, ItemLike... items)
		{
			this.itemColors.register(itemColor, items);
		}
	}
}
