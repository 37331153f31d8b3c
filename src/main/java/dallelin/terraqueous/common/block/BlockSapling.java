/*
 * Fruit-tree sapling that keeps vanilla sapling staging but grows a tree feature chosen from its
 * tree type. Random ticks reach advanceTree through performBonemeal. The first call only moves the
 * stage from 0 to 1. A later call, if the platform growth check passes, clears the sapling and
 * places the feature, and it puts the sapling back if placement fails. Coconut saplings may also
 * be planted on sand.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

import dallelin.core.common.TagHelper;
import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.common.misc.PlantFunctions;
import dallelin.terraqueous.common.misc.Tags;
import dallelin.terraqueous.common.worldgen.feature.FeatureAppleTree;
import dallelin.terraqueous.common.worldgen.feature.FeatureBananaTree;
import dallelin.terraqueous.common.worldgen.feature.FeatureCherryTree;
import dallelin.terraqueous.common.worldgen.feature.FeatureCoconutTree;
import dallelin.terraqueous.common.worldgen.feature.FeatureLemonTree;
import dallelin.terraqueous.common.worldgen.feature.FeatureMangoTree;
import dallelin.terraqueous.common.worldgen.feature.FeatureMulberryTree;
import dallelin.terraqueous.common.worldgen.feature.FeatureOrangeTree;
import dallelin.terraqueous.common.worldgen.feature.FeaturePeachTree;
import dallelin.terraqueous.common.worldgen.feature.FeaturePearTree;
import dallelin.terraqueous.common.worldgen.feature.FeaturePlumTree;
import dallelin.terraqueous.common.worldgen.feature.FeatureTreeBase;
import dallelin.terraqueous.platform.TerraServices;

public class BlockSapling extends SaplingBlock
{
	public static final MapCodec<SaplingBlock> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
			PlantAPI.TreeType.CODEC.fieldOf("tree_type").forGetter(b -> ((BlockSapling) b).treeType)
	).apply(i, BlockSapling::new));
	@Override public MapCodec<SaplingBlock> codec() { return CODEC; }

	protected final PlantAPI.TreeType treeType;

	public BlockSapling(final PlantAPI.TreeType treeType)
	{
		//  SaplingBlock requires a TreeGrower; actual growth is handled by advanceTree with the matching tree feature.
		super(TreeGrower.OAK, BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_SAPLING));
		this.treeType = treeType;
	}

	@Override
	protected boolean mayPlaceOn(final BlockState state, final BlockGetter world, final BlockPos pos)
	{
		// && binds tighter than ||, so this allows any vanilla sapling soil, or, for coconut only,
		// a block in the sand tag.
		return super.mayPlaceOn(state, world, pos) || treeType == PlantAPI.TreeType.COCONUT && TagHelper.isInTag(state, Tags.Blocks.SAND);
	}

	@Override
	public void randomTick(final BlockState state, final ServerLevel world, final BlockPos pos, final RandomSource random)
	{
		// Growth needs every chunk within one block of the sapling to be loaded and a raw light
		// level of at least 9 above it. PlantFunctions.canSaplingGrow must also agree before
		// performBonemeal advances the stage or the tree.
		if (isAreaLoaded(world, pos, 1) && world.getMaxLocalRawBrightness(pos.above()) >= 9 && PlantFunctions.canSaplingGrow(world, pos, treeType)) performBonemeal(world, random, pos, state);
	}

	private boolean isAreaLoaded(final ServerLevel world, final BlockPos center, final int range)
	{
		return world.hasChunksAt(center.offset(-range, -range, -range), center.offset(range, range, range));
	}

	@Override
	public void advanceTree(final ServerLevel world, final BlockPos pos, final BlockState state, final RandomSource random)
	{
		// Stage 0 is cycled to 1 with flag 4, as vanilla saplings do. Only a sapling already at
		// stage 1 can grow, and only when TerraServices.COMMON.canGrowTree allows it.
		if (state.getValue(STAGE) == 0)
			world.setBlock(pos, state.cycle(STAGE), 4);
		else if (TerraServices.COMMON.canGrowTree(world, pos, random))
			spawn(world, pos, state, random);
	}

	/**
	 * Returns true only when the feature placed a tree. blockUnder is the state put back at pos
	 * when placement fails, and advanceTree passes the sapling's own state. The growth check is
	 * asked again here, so other callers also go through it.
	 */
	public boolean spawn(final ServerLevel world, final BlockPos pos, final BlockState blockUnder, final RandomSource random)
	{
		final FeatureTreeBase treeFeature = getTreeFeature(treeType);
		if (treeFeature == null) return false;

		if (TerraServices.COMMON.canGrowTree(world, pos, random))
		{
			// The sapling is removed first so the feature finds air at pos when it builds from
			// there.
			world.setBlock(pos, Blocks.AIR.defaultBlockState(), 4);

			// No configured feature is given. The level's chunk generator, the tick's random
			// source and an empty configuration are passed.
			if (treeFeature.place(new FeaturePlaceContext<>(Optional.empty(), world, world.getChunkSource().getGenerator(), random, pos, FeatureConfiguration.NONE)))
				return true;
			else
				world.setBlock(pos, blockUnder, 4);
		}

		return false;
	}

	private static FeatureTreeBase getTreeFeature(final PlantAPI.TreeType treeType)
	{
		// The switch expression has to cover every tree type, and it builds a new feature object
		// on each call.
		return switch (treeType)
		{
			case APPLE -> new FeatureAppleTree(true);
			case CHERRY -> new FeatureCherryTree(true);
			case ORANGE -> new FeatureOrangeTree(true);
			case PEAR -> new FeaturePearTree(true);
			case PEACH -> new FeaturePeachTree(true);
			case MANGO -> new FeatureMangoTree(true);
			case LEMON -> new FeatureLemonTree(true);
			case PLUM -> new FeaturePlumTree(true);
			case BANANA -> new FeatureBananaTree(true);
			case COCONUT -> new FeatureCoconutTree(true);
			case MULBERRY -> new FeatureMulberryTree(true);
		};
	}
}
