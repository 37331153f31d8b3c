/*
 * Stand-in for the Minecraft host client class BiomeColors: the biome tints of a position. It holds
 * only the members the mod calls.
 */
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;

public class BiomeColors
{
	/**
	 * The vanilla default water colour; the stand-in has no biomes to blend.
	 */
	public static int getAverageWaterColor(BlockAndTintGetter level, BlockPos pos)
	{
		return 0x3F76E4;
	}

	/**
	 * The vanilla default foliage colour; the stand-in has no biomes to blend.
	 */
	public static int getAverageFoliageColor(BlockAndTintGetter level, BlockPos pos)
	{
		return 0x48B518;
	}
}
