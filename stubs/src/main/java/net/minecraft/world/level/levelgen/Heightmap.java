/*
 * Stand-in for the Minecraft host class Heightmap: the kinds of surface a height lookup stops at.
 * It holds only the members the mod calls.
 */
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.world.level.block.state.BlockState;

public class Heightmap
{
	public enum Types
	{
		WORLD_SURFACE(state -> !state.isAir()),
		OCEAN_FLOOR(BlockState::blocksMotion),
		MOTION_BLOCKING(state -> state.blocksMotion() || !state.getFluidState().isEmpty());

		private final Predicate<BlockState> isOpaque;

		Types(Predicate<BlockState> isOpaque)
		{
			this.isOpaque = isOpaque;
		}

		public Predicate<BlockState> isOpaque()
		{
			return this.isOpaque;
		}
	}
}
