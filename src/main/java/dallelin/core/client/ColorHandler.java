package dallelin.core.client;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;

import dallelin.core.common.IColored;

/**
 * Keeps the coloured blocks and items handed to colorize, which their constructors do while they
 * are registered, and gives the client a colour provider for each once it asks for them, and for
 * every other registered IColored block and item as well.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ColorHandler
{
	private static final Set<Block> BLOCKS = new LinkedHashSet<>();
	private static final Set<Item> ITEMS = new LinkedHashSet<>();

	/**
	 * Takes a block or an item. The item of a coloured block brings that block along, since the
	 * block does not colorize itself.
	 */
	public static void colorize(IColored object)
	{
		if (object instanceof Block block) BLOCKS.add(block);

		if (object instanceof Item item)
		{
			ITEMS.add(item);
			if (item instanceof BlockItem blockItem && blockItem.getBlock() instanceof IColored) BLOCKS.add(blockItem.getBlock());
		}
	}

	@SubscribeEvent
	public static void registerBlockColors(RegisterColorHandlersEvent.Block event)
	{
		for (Block block : BuiltInRegistries.BLOCK) if (block instanceof IColored) BLOCKS.add(block);

		for (Block block : BLOCKS)
		{
			IColored colored = (IColored) block;
			event.register((state, world, pos, tintIndex) -> colored.getColorFor(new IColored.Data(state, world, pos), tintIndex), block);
		}
	}

	@SubscribeEvent
	public static void registerItemColors(RegisterColorHandlersEvent.Item event)
	{
		for (Item item : BuiltInRegistries.ITEM) if (item instanceof IColored) ITEMS.add(item);

		for (Item item : ITEMS)
		{
			IColored colored = (IColored) item;
			event.register((stack, tintIndex) -> colored.getColorFor(new IColored.Data(stack), tintIndex), item);
		}
	}
}
