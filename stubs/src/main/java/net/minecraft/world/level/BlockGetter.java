/*
 * Stand-in for the Minecraft host interface BlockGetter: reads block states and fluids by
 * position. It holds only the members the mod calls.
 */
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockGetter
{
	BlockState getBlockState(BlockPos pos);

	default FluidState getFluidState(BlockPos pos)
	{
		return this.getBlockState(pos).getFluidState();
	}

	BlockEntity getBlockEntity(BlockPos pos);
}
