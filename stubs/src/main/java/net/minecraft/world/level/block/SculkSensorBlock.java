/*
 * Stand-in for the Minecraft host class SculkSensorBlock. It holds only the members the mod calls.
 */
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class SculkSensorBlock extends Block
{
	public SculkSensorBlock(BlockBehaviour.Properties properties)
	{
		super(properties);
	}
}
