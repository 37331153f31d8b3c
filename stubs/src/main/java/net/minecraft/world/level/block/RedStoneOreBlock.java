/*
 * Stand-in for the Minecraft host class RedStoneOreBlock. It holds only the members the mod calls.
 */
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class RedStoneOreBlock extends Block
{
	public RedStoneOreBlock(BlockBehaviour.Properties properties)
	{
		super(properties);
	}
}
