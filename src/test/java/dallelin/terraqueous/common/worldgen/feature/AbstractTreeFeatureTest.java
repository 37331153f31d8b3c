/*
 * Tests AbstractTreeFeature through Column, a minimal feature that writes two gravel blocks when
 * the block below is soil for its sapling. The public place(context) call has to reach Column's
 * place with a changed-block set and a section access. The written blocks must show in the level
 * whether or not the feature was made with notify. The sapling used for the soil check starts as
 * oak and can be replaced.
 */
package dallelin.terraqueous.common.worldgen.feature;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.BulkSectionAccess;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

import org.junit.jupiter.api.Test;

class AbstractTreeFeatureTest
{
	/**
	 * Writes a two-block column of gravel at the origin when the block below is soil.
	 */
	private static class Column extends AbstractTreeFeature
	{
		/**
		 * notify is passed on unchanged, and the first test runs both values.
		 */
		Column(boolean notify)
		{
			super(notify);
		}

		@Override
		protected boolean place(Set<BlockPos> changedBlocks, LevelReader world, BulkSectionAccess bulkAccess, RandomSource random, BlockPos pos, BoundingBox boundingBox)
		{
			// Returns false before writing anything when the block below is not soil, which the
			// second test checks.
			if (!isSoil(world, pos.below(), this.getSapling())) return false;
			// Both blocks go through setLogState with the same changed set, section access and
			// box. The first test reads the result of this path back from the level.
			this.setLogState(changedBlocks, world, bulkAccess, pos, Blocks.GRAVEL.defaultBlockState(), boundingBox);
			this.setLogState(changedBlocks, world, bulkAccess, pos.above(), Blocks.GRAVEL.defaultBlockState(), boundingBox);
			return true;
		}
	}

	/**
	 * Wraps pos in a placement context with no top feature, no generator, a random seeded with 1
	 * and no configuration, then calls the public place.
	 */
	private static boolean place(AbstractTreeFeature feature, ServerLevel level, BlockPos pos)
	{
		return feature.place(new FeaturePlaceContext<>(Optional.empty(), level, null, RandomSource.create(1L), pos, FeatureConfiguration.NONE));
	}

	@Test
	void blocksAreWrittenThroughTheSectionsOrWithNotify()
	{
		// Each mode gets a fresh level, so blocks left by one run cannot satisfy the other.
		for (boolean notify : new boolean[] { false, true })
		{
			ServerLevel level = new ServerLevel();
			BlockPos pos = new BlockPos(3, 70, -5);
			// Grass below pos is the soil that lets Column write.
			level.setBlock(pos.below(), Blocks.GRASS_BLOCK.defaultBlockState(), Block.UPDATE_ALL);

			assertTrue(place(new Column(notify), level, pos));
			assertSame(Blocks.GRAVEL, level.getBlockState(pos).getBlock());
			assertSame(Blocks.GRAVEL, level.getBlockState(pos.above()).getBlock());
		}
	}

	@Test
	void nothingIsWrittenWithoutSoil()
	{
		ServerLevel level = new ServerLevel();
		BlockPos pos = new BlockPos(0, 64, 0);

		// The level is empty, so the block below is air: place fails and pos stays air.
		assertFalse(place(new Column(false), level, pos));
		assertTrue(level.getBlockState(pos).isAir());
	}

	@Test
	void theSaplingIsOakUntilSet()
	{
		Column column = new Column(false);
		// Without setSapling the sapling is oak, and any block can be set, even gravel.
		assertSame(Blocks.OAK_SAPLING, column.getSapling());
		column.setSapling(Blocks.GRAVEL);
		assertSame(Blocks.GRAVEL, column.getSapling());
	}
}
