/*
 * Stand-in for the Minecraft host class HangingSignItem: places the ceiling hanging sign, or the
 * wall one on a wall. It holds only the members the mod calls.
 */
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class HangingSignItem extends StandingAndWallBlockItem
{
	public HangingSignItem(Block hangingBlock, Block wallBlock, Item.Properties properties)
	{
		super(hangingBlock, wallBlock, properties);
	}
}
