/*
 * Stand-in for the Minecraft host class SculkCatalystBlock. It holds only the members the mod calls.
 */
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class SculkCatalystBlock extends Block
{
	public SculkCatalystBlock(BlockBehaviour.Properties properties)
	{
		super(properties);
	}
}
