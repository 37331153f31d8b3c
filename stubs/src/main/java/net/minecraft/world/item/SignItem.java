/*
 * Stand-in for the Minecraft host class SignItem: places the standing sign, or the wall sign on a
 * wall. It holds only the members the mod calls.
 */
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class SignItem extends StandingAndWallBlockItem
{
	public SignItem(Item.Properties properties, Block standingBlock, Block wallBlock)
	{
		super(standingBlock, wallBlock, properties);
	}
}
