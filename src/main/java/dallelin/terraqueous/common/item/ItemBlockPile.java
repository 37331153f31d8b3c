/*
 * Pile block item that can borrow its tint from another colored item.
 */
package dallelin.terraqueous.common.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import org.apache.commons.lang3.tuple.Pair;

import dallelin.core.SideExecutor;
import dallelin.core.client.ColorHandler;
import dallelin.core.common.IColored;

public class ItemBlockPile extends BlockItem implements IColored
{
	/**
	 * Null when no colored source stack was supplied; otherwise holds the source item and a data
	 * wrapper built once from the source stack.
	 */
	private final Pair<IColored, IColored.Data> colorProvider;

	public ItemBlockPile(Block block, Item.Properties properties)
	{
		this(block, properties, ItemStack.EMPTY);
	}

	public ItemBlockPile(Block block, Item.Properties builder, ItemStack colorStack)
	{
		super(block, builder);

		if (!colorStack.isEmpty() && colorStack.getItem() instanceof IColored)
			this.colorProvider = Pair.of(((IColored)colorStack.getItem()), new IColored.Data(colorStack));
		else
			this.colorProvider = null;

		SideExecutor.runOnClient(() -> () -> ColorHandler.colorize(this));
	}

	@Override
	public int getColorFor(IColored.Data data, int tintIndex)
	{
		// The caller's data is ignored, because the tint comes from the stored source stack;
		// without a source, every layer returns -1.
		return colorProvider == null ? -1 : colorProvider.getLeft().getColorFor(colorProvider.getRight(), tintIndex);
	}
}
