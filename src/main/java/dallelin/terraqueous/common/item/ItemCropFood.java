/*
 * A BlockItem that adds nothing of its own: using it places the block given to the constructor.
 */
package dallelin.terraqueous.common.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ItemCropFood extends BlockItem
{
	public ItemCropFood(Block block, Item.Properties properties)
	{
		super(block, properties);
	}
}
