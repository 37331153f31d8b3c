/*
 * Stand-in for the Minecraft host class DoubleHighBlockItem: the item of a block two high, such as
 * a door. It holds only the members the mod calls or overrides.
 */
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class DoubleHighBlockItem extends BlockItem
{
	public DoubleHighBlockItem(Block block, Item.Properties properties)
	{
		super(block, properties);
	}
}
