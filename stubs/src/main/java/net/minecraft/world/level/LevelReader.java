/*
 * Stand-in for the Minecraft host interface LevelReader. It holds only the members the mod calls.
 */
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.dimension.DimensionType;

public interface LevelReader extends BlockGetter
{
	boolean isClientSide();

	DimensionType dimensionType();

	default int getMinBuildHeight()
	{
		return this.dimensionType().minY();
	}

	default int getHeight()
	{
		return this.dimensionType().height();
	}

	default int getMaxBuildHeight()
	{
		return this.getMinBuildHeight() + this.getHeight();
	}

	default boolean isEmptyBlock(BlockPos pos)
	{
		return this.getBlockState(pos).isAir();
	}
}
