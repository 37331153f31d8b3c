/*
 * Block item with a default color index, which can come from a dye color, an IRGB16 value or a raw
 * index. The first two constructors delegate to the index constructor, which registers the item
 * for client coloring.
 */
package dallelin.terraqueous.common.item;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import dallelin.core.SideExecutor;
import dallelin.core.client.ColorHandler;
import dallelin.core.common.ITabFiller;
import dallelin.core.common.rgb16.BlockItemRGB16;
import dallelin.core.common.rgb16.IRGB16;
import dallelin.core.common.rgb16.RGB16Helper;
import dallelin.core.common.rgb16.RGB16StackHelper;

public class ItemBlockRGB extends BlockItemRGB16 implements ITabFiller
{
	public ItemBlockRGB(Block block, Item.Properties properties, DyeColor color) { this(block, properties, RGB16Helper.getIndexFor(color)); }

	public ItemBlockRGB(Block block, Item.Properties builder, IRGB16 rgb16) { this(block, builder, rgb16.getIndex()); }

	public ItemBlockRGB(Block block, Item.Properties builder, short index)
	{
		super(block, builder, index);
		tint(0);
		SideExecutor.runOnClient(() -> () -> ColorHandler.colorize(this));
	}

	@Override
	public void fillCreativeTab(CreativeModeTab.Output entries, CreativeModeTab.ItemDisplayParameters context)
	{
		for (DyeColor color : DyeColor.values())
		{
			ItemStack stack = new ItemStack(this);

			// One stack per dye color is offered, but only when writing that color's index to the
			// stack reports success.
			if (RGB16StackHelper.writeColor(stack, RGB16Helper.getIndexFor(color)))
				entries.accept(stack);
		}
	}
}
