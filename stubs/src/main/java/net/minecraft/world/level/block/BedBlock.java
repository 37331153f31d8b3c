/*
 * Stand-in for the Minecraft host class BedBlock. It holds only the members the mod calls.
 */
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class BedBlock extends Block
{
	public BedBlock(BlockBehaviour.Properties properties)
	{
		super(properties);
	}
}
