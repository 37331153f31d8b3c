package dallelin.core.common;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A block that bone meal grows: whether it can grow at all, whether this use succeeds, and the
 * growing itself.
 */
public interface IBonemealable
{
	boolean canGrow(Level world, BlockPos pos, BlockState state, boolean isClient);

	boolean canUseBonemeal(Level world, Random rand, BlockPos pos, BlockState state);

	void grow(Level world, Random rand, BlockPos pos, BlockState state);
}
