/*
 * Stand-in for the Minecraft host class OreConfiguration: the states an ore blob writes over which
 * targets, and its size. It holds only the members the mod calls.
 */
package net.minecraft.world.level.levelgen.feature.configurations;

import java.util.List;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;

public class OreConfiguration implements FeatureConfiguration
{
	public static final Codec<OreConfiguration> CODEC = new Codec.Primitive<>("ore");

	public final List<TargetBlockState> targetStates;
	public final int size;
	public final float discardChanceOnAirExposure;

	public OreConfiguration(List<TargetBlockState> targetStates, int size, float discardChanceOnAirExposure)
	{
		this.targetStates = targetStates;
		this.size = size;
		this.discardChanceOnAirExposure = discardChanceOnAirExposure;
	}

	public OreConfiguration(RuleTest target, BlockState state, int size)
	{
		this(List.of(new TargetBlockState(target, state)), size, 0.0F);
	}

	public static class TargetBlockState
	{
		public final RuleTest target;
		public final BlockState state;

		TargetBlockState(RuleTest target, BlockState state)
		{
			this.target = target;
			this.state = state;
		}
	}
}
