/*
 * Places one pineapple plant at the feature origin, skipped in blacklisted dimensions or where the
 * plant cannot survive. The variant comes from chained coin flips: SMALL half the time, LARGE a
 * quarter, and otherwise a LARGE_STEM with a FRUIT block directly above it.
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
import dallelin.terraqueous.common.block.BlockPineapple;
import dallelin.terraqueous.common.worldgen.WorldGenerator;

public class FeaturePineapplePlant extends Feature<NoneFeatureConfiguration>
{
	public FeaturePineapplePlant() { super(NoneFeatureConfiguration.CODEC); }
	
	@Override
	public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) 
	{
		WorldGenLevel world = context.level();
		BlockPos position = context.origin();
		RandomSource random = context.random();
		
		// Plants use their own blacklist setting, separate from the one the tree features read.
		if (!WorldGenerator.canGenerate(world, position, Configs.GENERATOR.DIM_BLACKLIST.plants.get())) return false;
		
		BlockState pineapple = Roster.Blocks.PINEAPPLE.get().defaultBlockState();
		// Only the origin is tested here; the block above, used by the stem variant, is written
		// directly.
		if (!pineapple.canSurvive(world, position)) return false;
		
		// First flip gives SMALL (1/2); the second splits the remainder, so LARGE and the
		// two-block stem each come up 1/4 of the time.
		if (random.nextBoolean())
			this.setBlock(world, position, pineapple.setValue(BlockPineapple.VARIANT, BlockPineapple.EnumType.SMALL));
		else if (random.nextBoolean())
				this.setBlock(world, position, pineapple.setValue(BlockPineapple.VARIANT, BlockPineapple.EnumType.LARGE));
		else
		{
			this.setBlock(world, position, pineapple.setValue(BlockPineapple.VARIANT, BlockPineapple.EnumType.LARGE_STEM));
			this.setBlock(world, position.above(), pineapple.setValue(BlockPineapple.VARIANT, BlockPineapple.EnumType.FRUIT));
		}
		
		return true;
	}
}
