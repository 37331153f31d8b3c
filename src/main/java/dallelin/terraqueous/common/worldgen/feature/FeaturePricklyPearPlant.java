/*
 * Places one prickly pear cactus at the feature origin, using the plant dimension blacklist and
 * skipping spots where the cactus cannot survive. Exactly one block is written, its variant picked
 * by chained coin flips.
 */
package dallelin.terraqueous.common.worldgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

import dallelin.terraqueous.Configs;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.block.BlockCactus;
import dallelin.terraqueous.common.worldgen.WorldGenerator;

public class FeaturePricklyPearPlant extends Feature<NoneFeatureConfiguration>
{
	public FeaturePricklyPearPlant() { super(NoneFeatureConfiguration.CODEC); }
	
	@Override
	public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context)
	{
		WorldGenLevel world = context.level();
		BlockPos position = context.origin();
		RandomSource random = context.random();
		
		// Same plant blacklist setting as the pineapple feature, not the tree one.
		if (!WorldGenerator.canGenerate(world, position, Configs.GENERATOR.DIM_BLACKLIST.plants.get())) return false;
		
		BlockState cactus = Roster.Blocks.CACTUS.get().defaultBlockState();
		// Survival is judged on the default state before a variant is chosen.
		if (!cactus.canSurvive(world, position)) return false;
		
		// SMALL has chance 1/2; otherwise a second flip gives LARGE or FRUIT, each 1/4 overall.
		if (random.nextBoolean())
			setBlock(world, position, cactus.setValue(BlockCactus.VARIANT, BlockCactus.EnumType.SMALL));
		else if (random.nextBoolean())
			setBlock(world, position, cactus.setValue(BlockCactus.VARIANT, BlockCactus.EnumType.LARGE));
		else
			setBlock(world, position, cactus.setValue(BlockCactus.VARIANT, BlockCactus.EnumType.FRUIT));
		
		return true;
	}
}
