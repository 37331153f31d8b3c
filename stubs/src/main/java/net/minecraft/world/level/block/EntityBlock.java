/*
 * Stand-in for the Minecraft host interface EntityBlock: a block with a block entity. It holds
 * only the members the mod calls.
 */
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public interface EntityBlock
{
	BlockEntity newBlockEntity(BlockPos pos, BlockState state);
}
