/*
 * Stand-in for the Minecraft host class SpawnerBlock. It holds only the members the mod calls.
 */
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class SpawnerBlock extends Block
{
	public SpawnerBlock(BlockBehaviour.Properties properties)
	{
		super(properties);
	}
}
