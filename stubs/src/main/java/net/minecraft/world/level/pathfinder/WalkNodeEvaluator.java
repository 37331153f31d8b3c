/*
 * Stand-in for the Minecraft host class WalkNodeEvaluator: how walking mobs see the blocks on their
 * way. It holds only the members the mod calls and the method the mod's mixin hooks.
 */
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public class WalkNodeEvaluator
{
	/**
	 * The stand-in tells only open space from blocked space.
	 */
	protected static PathType getPathTypeFromState(BlockGetter level, BlockPos pos)
	{
		BlockState state = level.getBlockState(pos);
		if (state.isAir()) return PathType.OPEN;
		return state.getCollisionShape(level, pos).isEmpty() ? PathType.OPEN : PathType.BLOCKED;
	}
}
