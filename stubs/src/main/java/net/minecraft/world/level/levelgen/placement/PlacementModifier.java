/*
 * Stand-in for the Minecraft host class PlacementModifier: turns one position into the positions a
 * placed feature is tried at. It holds only the members the mod calls or overrides.
 */
package net.minecraft.world.level.levelgen.placement;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public abstract class PlacementModifier
{
	public abstract Stream<BlockPos> getPositions(PlacementContext context, RandomSource random, BlockPos pos);

	public abstract PlacementModifierType<?> type();
}
