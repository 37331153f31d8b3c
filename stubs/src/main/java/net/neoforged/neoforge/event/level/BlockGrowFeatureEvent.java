/*
 * Stand-in for the NeoForge event BlockGrowFeatureEvent: posted when a block such as a sapling is
 * about to grow into a feature; cancelling it stops the growth, and a listener may swap the
 * feature. It holds only the members the mod calls.
 */
package net.neoforged.neoforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.neoforged.bus.api.ICancellableEvent;

public class BlockGrowFeatureEvent extends LevelEvent implements ICancellableEvent
{
	private final RandomSource rand;
	private final BlockPos pos;
	private Holder<ConfiguredFeature<?, ?>> feature;

	public BlockGrowFeatureEvent(LevelAccessor level, RandomSource rand, BlockPos pos, Holder<ConfiguredFeature<?, ?>> feature)
	{
		super(level);
		this.rand = rand;
		this.pos = pos;
		this.feature = feature;
	}

	public RandomSource getRandom()
	{
		return this.rand;
	}

	public BlockPos getPos()
	{
		return this.pos;
	}

	public Holder<ConfiguredFeature<?, ?>> getFeature()
	{
		return this.feature;
	}

	public void setFeature(Holder<ConfiguredFeature<?, ?>> feature)
	{
		this.feature = feature;
	}
}
