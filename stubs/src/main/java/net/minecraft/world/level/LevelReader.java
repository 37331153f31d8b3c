/*
 * Stand-in for the Minecraft host interface LevelReader. It holds only the members the mod calls.
 */
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

public interface LevelReader extends BlockAndTintGetter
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

	/**
	 * The y just above the highest block of the column that the heightmap type counts, or the
	 * lowest build height for an empty column.
	 */
	default int getHeight(Heightmap.Types type, int x, int z)
	{
		for (int y = this.getMaxBuildHeight() - 1; y >= this.getMinBuildHeight(); y--)
			if (type.isOpaque().test(this.getBlockState(new BlockPos(x, y, z)))) return y + 1;
		return this.getMinBuildHeight();
	}

	default boolean isEmptyBlock(BlockPos pos)
	{
		return this.getBlockState(pos).isAir();
	}

	/**
	 * The stand-in's levels have one biome, which gives no foliage colour of its own.
	 */
	default Holder<Biome> getBiome(BlockPos pos)
	{
		return Biome.PLAINS;
	}

	/**
	 * The stand-in keeps no light, so every position reads as full daylight.
	 */
	default int getRawBrightness(BlockPos pos, int amount)
	{
		return Math.max(0, 15 - amount);
	}
}
