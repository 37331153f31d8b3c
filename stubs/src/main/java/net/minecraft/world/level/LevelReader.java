/*
 * Stand-in for the Minecraft host interface LevelReader. It holds only the members the mod calls.
 */
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

public interface LevelReader extends BlockGetter
{
	boolean isClientSide();

	/**
	 * The stand-in's levels have one biome, which gives no foliage colour of its own.
	 */
	default Holder<Biome> getBiome(BlockPos pos)
	{
		return Biome.PLAINS;
	}

	default boolean isEmptyBlock(BlockPos pos)
	{
		return this.getBlockState(pos).isAir();
	}

	/**
	 * The stand-in keeps no light, so every position reads as full daylight.
	 */
	default int getRawBrightness(BlockPos pos, int amount)
	{
		return Math.max(0, 15 - amount);
	}
}
