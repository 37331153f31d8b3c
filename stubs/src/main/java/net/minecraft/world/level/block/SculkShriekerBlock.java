/*
 * Stand-in for the Minecraft host class SculkShriekerBlock. It holds only the members the mod calls.
 */
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class SculkShriekerBlock extends Block
{
	public SculkShriekerBlock(BlockBehaviour.Properties properties)
	{
		super(properties);
	}
}
