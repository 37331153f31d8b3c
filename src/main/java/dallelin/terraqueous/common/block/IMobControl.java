package dallelin.terraqueous.common.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathType;

/**
 * Lets a block tell walking mobs how to path over it. The walk node evaluator asks it before its
 * own lookup; a null answer leaves the block to the vanilla rules.
 */
public interface IMobControl
{
	default PathType getPathType(BlockState state, BlockGetter world, BlockPos pos)
	{
		return null;
	}
}
