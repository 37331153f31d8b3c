/*
 * Stand-in for the Minecraft host class Feature: a world generation feature with the codec of its
 * configuration. It holds only the members the mod calls or overrides.
 */
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration>
{
	private final Codec<FC> configuredCodec;

	public Feature(Codec<FC> codec)
	{
		this.configuredCodec = codec;
	}

	public Codec<FC> configuredCodec()
	{
		return this.configuredCodec;
	}

	public abstract boolean place(FeaturePlaceContext<FC> context);

	/**
	 * Writes with the host's default flags (3: neighbours and clients).
	 */
	protected void setBlock(LevelAccessor level, BlockPos pos, BlockState state)
	{
		level.setBlock(pos, state, 3);
	}

	public static boolean isDirt(BlockState state)
	{
		return state.is(BlockTags.DIRT);
	}
}
