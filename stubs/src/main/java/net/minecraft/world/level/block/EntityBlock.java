/*
 * Stand-in for the Minecraft host interface EntityBlock: a block with a block entity. It holds
 * only the members the mod calls.
 */
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;

public interface EntityBlock
{
	BlockEntity newBlockEntity(BlockPos pos, BlockState state);

	/**
	 * What the block entity does each tick; by default nothing.
	 */
	default <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type)
	{
		return null;
	}
}
