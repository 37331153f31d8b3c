/*
 * Stand-in for the Minecraft host class BlockItem: the item that places a block. It holds only the
 * members the mod calls.
 */
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item
{
	private final Block block;

	public BlockItem(Block block, Item.Properties properties)
	{
		super(properties);
		this.block = block;
	}

	public Block getBlock()
	{
		return this.block;
	}
}
