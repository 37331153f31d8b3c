/*
 * Stand-in for the Minecraft host class TrappedChestBlockEntity: the block entity of a trapped
 * chest. It holds only the members the mod calls or overrides.
 */
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class TrappedChestBlockEntity extends ChestBlockEntity
{
	public TrappedChestBlockEntity(BlockPos pos, BlockState state)
	{
		super(BlockEntityType.TRAPPED_CHEST, pos, state);
	}
}
