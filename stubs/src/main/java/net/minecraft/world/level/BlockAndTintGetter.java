/*
 * Stand-in for the Minecraft host interface BlockAndTintGetter: a block getter that block tints
 * are read from. It holds only the members the mod calls.
 */
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.biome.Biome;

public interface BlockAndTintGetter extends BlockGetter
{

	/**
	 * The stand-in has no biome blending, so the colour is the resolver's for the plains biome at
	 * the position.
	 */
	default int getBlockTint(BlockPos pos, ColorResolver resolver)
	{
		return resolver.getColor(Biome.PLAINS.value(), pos.getX(), pos.getZ());
	}
}
