/*
 * Stand-in for the Minecraft host class TallGrassBlock: short grass and ferns. It holds only the
 * members the mod calls.
 */
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class TallGrassBlock extends Block
{
	public TallGrassBlock(BlockBehaviour.Properties properties)
	{
		super(properties);
	}
}
