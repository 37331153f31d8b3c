/*
 * Base for tree features configured with NoneFeatureConfiguration. place(context) chooses how
 * blocks are written. The subclass's abstract place builds the tree through setLogState and
 * setBlock, and the base then repairs leaf DISTANCE values around the recorded logs. Every write
 * goes through setStateWithCheck, which either calls ServerLevel.setBlock or writes straight into
 * chunk sections. The logged-position set and a bounding box that grows with each log write are
 * shared between the subclass build and the leaf pass.
 */
package dallelin.terraqueous.common.worldgen.feature;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.SectionPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.chunk.BulkSectionAccess;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.phys.shapes.BitSetDiscreteVoxelShape;
import net.minecraft.world.phys.shapes.DiscreteVoxelShape;

import dallelin.core.common.TagHelper;

public abstract class AbstractTreeFeature extends Feature<NoneFeatureConfiguration>
{
	/**
	 * Sapling whose survival rule widens isSoil; defaults to oak until setSapling replaces it.
	 */
	protected Block sapling;
	/**
	 * When true and the level is a ServerLevel, writes use setBlock with updates instead of raw
	 * section writes.
	 */
	protected final boolean doBlockNotify;

	public AbstractTreeFeature(final boolean doBlockNotify)
	{
		super(NoneFeatureConfiguration.CODEC);
		this.sapling = Blocks.OAK_SAPLING;
		this.doBlockNotify = doBlockNotify;
	}

	public static boolean isStateAtPosition(final LevelReader world, final BlockPos pos, final Predicate<BlockState> predicate)
	{ return predicate.test(world.getBlockState(pos)); }

	/**
	 * True only for air or blocks in the REPLACEABLE_BY_TREES tag.
	 */
	protected static boolean canBeReplacedByLogs(final LevelReader world, final BlockPos pos)
	{
		BlockState state = world.getBlockState(pos);
		return state.isAir() || state.is(BlockTags.REPLACEABLE_BY_TREES);
	}

	protected static boolean isAirOrLeaves(final LevelReader world, final BlockPos pos)
	{
		BlockState state = world.getBlockState(pos);
		return state.isAir() || state.is(BlockTags.LEAVES);
	}

	/**
	 * Soil is anything Feature.isDirt accepts, plus grass block, plus what the sapling may stand on.
	 */
	protected static boolean isSoil(final LevelReader world, final BlockPos pos, final Block sapling)
	{
		BlockState state = world.getBlockState(pos);
		// The sapling test looks at the block above, so a block counts as soil whenever the
		// sapling could stand on it, even if it is neither dirt nor grass.
		return isDirt(state) || state.is(Blocks.GRASS_BLOCK) || sapling.defaultBlockState().canSurvive(world, pos.above());
	}

	/**
	 * Overridable write that, unlike setLogState, neither grows the bounding box nor records the
	 * position.
	 */
	protected void setBlock(final LevelReader world, final BulkSectionAccess bulkAccess, final BlockPos pos, final BlockState state)
	{ setStateWithCheck(world, bulkAccess, pos, state); }

	protected final void setLogState(final Set<BlockPos> changedBlocks, final LevelReader world, final BulkSectionAccess bulkAccess, final BlockPos pos, final BlockState state, final BoundingBox boundingBox)
	{
		setStateWithCheck(world, bulkAccess, pos, state);

		// The first log moves the zero-sized starting box onto its position. Later logs grow it
		// with encapsulate, which changes the caller's box in place.
		if (boundingBox.equals(DUMMY_BOUNDING_BOX))
			boundingBox.move(pos);
		else
			boundingBox.encapsulate(pos);

		// Only log-tagged states are recorded, as immutable copies, because the leaf pass treats
		// them as the distance-1 sources.
		if (TagHelper.isInTag(state, BlockTags.LOGS))
			changedBlocks.add(pos.immutable());
	}

	private void setStateWithCheck(final LevelReader world, final BulkSectionAccess bulkAccess, final BlockPos pos, final BlockState state)
	{
		// place(context) always supplies a BulkSectionAccess when this branch fails. A direct call
		// with notify off and a null bulkAccess writes nothing.
		if (doBlockNotify && world instanceof ServerLevel sWorld)
		{
			// Flag 19 combines neighbour updates (1), client sync (2) and known-shape (16).
			sWorld.setBlock(pos, state, 19);
		}
		else if (bulkAccess != null)
		{
			// Write straight into the chunk section, skipping neighbour updates
			LevelChunkSection levelchunksection = bulkAccess.getSection(pos);

			if (levelchunksection != null)
			{
				// sectionRelative keeps the low four bits, so x = -1 maps to 15 within its
				// section.
				int rX = SectionPos.sectionRelative(pos.getX());
				int rY = SectionPos.sectionRelative(pos.getY());
				int rZ = SectionPos.sectionRelative(pos.getZ());
				levelchunksection.setBlockState(rX, rY, rZ, state, false);
			}
		}
	}

	/**
	 * Template box that is never changed; each place call works on a copy made by moved(0, 0, 0).
	 */
	private final BoundingBox DUMMY_BOUNDING_BOX = new BoundingBox(0, 0, 0, 0, 0, 0);

	/**
	 * The try-with-resources on the bulk path closes the BulkSectionAccess once the tree is built,
	 * releasing the sections it acquired.
	 */
	@Override
	public boolean place(final FeaturePlaceContext<NoneFeatureConfiguration> context)
	{
		WorldGenLevel world = context.level();
		boolean result;

		// If block notify is desired and is server-side, we don't need a BulkSectionAccess
		if (doBlockNotify && world instanceof ServerLevel)
			result = place(world, null, context.origin(), context.random());
		else
		{
			// Otherwise blocks are written through a BulkSectionAccess
			try (BulkSectionAccess bulkAccess = new BulkSectionAccess(world))
			{ result = place(world, bulkAccess, context.origin(), context.random()); }
		}

		return result;
	}

	public boolean place(final WorldGenLevel world, final BulkSectionAccess bulkAccess, final BlockPos position, final RandomSource random)
	{
		Set<BlockPos> changedBlocks = Sets.newHashSet();
		// A fresh copy is needed per call, since setLogState mutates the box it receives.
		BoundingBox boundingBox = DUMMY_BOUNDING_BOX.moved(0, 0, 0);
		boolean placed = place(changedBlocks, world, bulkAccess, random, position, boundingBox);

		// An inverted box (minX above maxX) ends the call with false before any leaf update,
		// whatever the subclass returned.
		if (boundingBox.minX() > boundingBox.maxX())
			return false;

		List<Set<BlockPos>> layers = Lists.newArrayList();
		int layerCount = 6;

		for (int layer = 0; layer < 6; ++layer)
			layers.add(Sets.newHashSet());

		// Grid sized to the box, indexed from its minimum corner. Every fill is guarded by
		// isInside so that the indices stay within the spans.
		BitSetDiscreteVoxelShape shape = new BitSetDiscreteVoxelShape(boundingBox.getXSpan(), boundingBox.getYSpan(), boundingBox.getZSpan());
		BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();

		// Leaves touching a placed log get distance 1
		if (placed && !changedBlocks.isEmpty())
		{
			// Each neighbour of a log that has DISTANCE is set to 1 unconditionally and seeds
			// layer 0; neighbours that are themselves recorded logs are skipped.
			for (BlockPos sPos : Lists.newArrayList(changedBlocks))
			{
				if (boundingBox.isInside(sPos))
					shape.fill(sPos.getX() - boundingBox.minX(), sPos.getY() - boundingBox.minY(), sPos.getZ() - boundingBox.minZ());

				for (Direction direction : Direction.values())
				{
					mutable.set(sPos).move(direction);

					if (!changedBlocks.contains(mutable))
					{
						BlockState state = world.getBlockState(mutable);

						if (state.hasProperty(BlockStateProperties.DISTANCE))
						{
							// An immutable copy is required because mutable is reused for every
							// neighbour.
							layers.get(0).add(mutable.immutable());
							setStateWithCheck(world, bulkAccess, mutable, state.setValue(BlockStateProperties.DISTANCE, Integer.valueOf(1)));

							if (boundingBox.isInside(mutable))
								shape.fill(mutable.getX() - boundingBox.minX(), mutable.getY() - boundingBox.minY(), mutable.getZ() - boundingBox.minZ());
						}
					}
				}
			}
		}

		// Spread leaf distances outward, one layer at a time
		for (int distance = 1; distance < 6; ++distance)
		{
			// Breadth-first pass: layer distance-1 feeds layer distance, and a neighbour is
			// lowered only when that makes it shorter. The last round assigns 6, so leaves farther
			// out keep their value.
			Set<BlockPos> previous = layers.get(distance - 1);
			Set<BlockPos> current = layers.get(distance);

			for (BlockPos sPos : previous)
			{
				if (boundingBox.isInside(sPos))
					shape.fill(sPos.getX() - boundingBox.minX(), sPos.getY() - boundingBox.minY(), sPos.getZ() - boundingBox.minZ());

				for (Direction direction : Direction.values())
				{
					mutable.set(sPos).move(direction);

					if (!previous.contains(mutable) && !current.contains(mutable))
					{
						BlockState state1 = world.getBlockState(mutable);

						if (state1.hasProperty(BlockStateProperties.DISTANCE))
						{
							int currentDistance = state1.getValue(BlockStateProperties.DISTANCE).intValue();

							// Example: a leaf two steps from the nearest log that holds 7 is
							// lowered to 2 in the round with distance 1; one already at 2 or less
							// is left alone.
							if (currentDistance > distance + 1)
							{
								BlockState state2 = state1.setValue(BlockStateProperties.DISTANCE, Integer.valueOf(distance + 1));
								setStateWithCheck(world, bulkAccess, mutable, state2);
								if (boundingBox.isInside(mutable)) shape.fill(mutable.getX() - boundingBox.minX(), mutable.getY() - boundingBox.minY(), mutable.getZ() - boundingBox.minZ());
								current.add(mutable.immutable());
							}
						}
					}
				}
			}
		}

		return placed;
	}

	/**
	 * Subclasses build the tree here and return whether it was placed. Logs must go through
	 * setLogState so that they reach changedBlocks and the bounding box.
	 */
	protected abstract boolean place(Set<BlockPos> changedBlocks, LevelReader world, BulkSectionAccess bulkAccess, RandomSource random, BlockPos pos, BoundingBox boundingBox);

	protected Block getSapling()
	{ return this.sapling; }

	public void setSapling(Block sapling)
	{ this.sapling = sapling; }
}
