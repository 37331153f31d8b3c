/*
 * Stand-in for the Minecraft host class BarrelBlockEntity: the block entity of a barrel. It holds
 * only the members the mod calls or overrides.
 */
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BarrelBlockEntity extends BlockEntity
{
	public BarrelBlockEntity(BlockPos pos, BlockState state)
	{
		super(BlockEntityType.BARREL, pos, state);
	}
}
