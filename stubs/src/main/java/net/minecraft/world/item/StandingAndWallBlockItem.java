/*
 * Stand-in for the Minecraft host class StandingAndWallBlockItem: an item with a standing block
 * and a wall block. It holds only the members the mod calls.
 */
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class StandingAndWallBlockItem extends BlockItem
{
	protected final Block wallBlock;

	public StandingAndWallBlockItem(Block block, Block wallBlock, Item.Properties properties)
	{
		super(block, properties);
		this.wallBlock = wallBlock;
	}
}
