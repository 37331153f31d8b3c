/*
 * Checks that an item passed to ColorHandler.colorize gets an item colour, and a block that
 * implements IColored gets a block colour, once the two colour-registration events are posted. The
 * test builds its own event bus and colour tables. It posts the block event before the item event,
 * and the item event carries the same block colours.
 */
package dallelin.core.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;

import org.junit.jupiter.api.Test;

import dallelin.core.common.IColored;
import dallelin.core.common.rgb16.BlockItemRGB16;
import dallelin.core.common.rgb16.RGB16Helper;

class ColorHandlerTest
{
	private static class ColoredBlock extends Block implements IColored
	{
		ColoredBlock()
		{
			super(BlockBehaviour.Properties.of());
		}

		@Override
		public int getColorFor(IColored.Data data, int tintIndex)
		{
			// Only tint layer 0 gets a colour; any other layer gets -1.
			return tintIndex == 0 ? 0xFF123456 : -1;
		}
	}

	private static class TintedItem extends BlockItemRGB16
	{
		TintedItem(Block block)
		{
			super(block, new Item.Properties(), RGB16Helper.getIndexFor(DyeColor.RED));
			// Layer 0 is the one the test later expects to carry the red RGB16 colour; layer 1 is
			// expected to stay -1.
			this.tint(0);
		}
	}

	@Test
	void anItemHandedInIsTintedWithItsBlockWhenTheClientAsks()
	{
		ColoredBlock block = new ColoredBlock();
		TintedItem item = new TintedItem(block);
		// The item is handed over before any event is posted, so it is already known when the
		// handlers are registered.
		ColorHandler.colorize(item);

		IEventBus modBus = BusBuilder.builder().build();
		// Registering the class subscribes its static event listeners to this bus.
		modBus.register(ColorHandler.class);
		BlockColors blockColors = new BlockColors();
		ItemColors itemColors = new ItemColors();
		modBus.post(new RegisterColorHandlersEvent.Block(blockColors));
		modBus.post(new RegisterColorHandlersEvent.Item(itemColors, blockColors));

		// The item's layer 0 takes its RGB16 red colour, not the block's 0xFF123456.
		assertEquals(RGB16Helper.getColor(RGB16Helper.getIndexFor(DyeColor.RED)), itemColors.getColor(new ItemStack(item), 0));
		assertEquals(-1, itemColors.getColor(new ItemStack(item), 1));
		// Null level and position are enough here, because getColorFor in ColoredBlock ignores its
		// data.
		assertEquals(0xFF123456, blockColors.getColor(block.defaultBlockState(), null, null, 0));
	}
}
