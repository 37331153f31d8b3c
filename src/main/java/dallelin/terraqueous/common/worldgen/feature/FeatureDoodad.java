/*
 * Places small decorative blocks as world-gen features on solid ground. place() checks the
 * configured doodad dimension blacklist through WorldGenerator.canGenerate and only then hands off
 * to the subclass's generate(). Single-block writes go through setBlockState, which drops a
 * BlockDoodad sitting in a foreign fluid and waterlogs it when the fluid is its own. Stick, Bone
 * and Endimium work at the origin, while Stone and Burnium scan the whole column from the build
 * floor up. The Crystal subclasses also turn supporting blocks into ore by looking them up in a
 * replacement map whose keys are block tags or blocks.
 */
package dallelin.terraqueous.common.worldgen.feature;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.chunk.BulkSectionAccess;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

import dallelin.core.common.TagHelper;
import dallelin.terraqueous.Configs;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.block.BlockDoodad;
import dallelin.terraqueous.common.block.EnumOreBase;
import dallelin.terraqueous.common.misc.Tags;
import dallelin.terraqueous.common.worldgen.WorldGenerator;

public abstract class FeatureDoodad extends Feature<NoneFeatureConfiguration>
{
	public FeatureDoodad()
	{
		super(NoneFeatureConfiguration.CODEC);
	}
	
	@Override
	public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context)
	{
		WorldGenLevel world = context.level();
		BlockPos position = context.origin();
		RandomSource random = context.random();
		// When canGenerate refuses the position, nothing is generated and the feature reports
		// false.
		if (!WorldGenerator.canGenerate(world, position, Configs.GENERATOR.DIM_BLACKLIST.doodads.get())) return false;
		return generate(world, position, random);
	}
	
	protected abstract boolean generate(WorldGenLevel world, BlockPos position, RandomSource random);
	
	/**
	 * @param world - World to place stuff
	 * @param pos - Position to check
	 * @return - true if top solid
	 */
	protected boolean isTopSolid(LevelAccessor world, BlockPos pos)
	{
		BlockState state = world.getBlockState(pos);
		// Both tests must pass: the state must block motion, and its top face must be able to
		// support a rigid block.
		return state.blocksMotion() && Block.canSupportRigidBlock(world, pos);
	}
	
	/**
	 * @param world - World to place stuff
	 * @param pos - Position to check
	 * @return - Replaceable or not (ie. plants & foliage)
	 */
	protected boolean isReplaceable(LevelAccessor world, BlockPos pos)
	{
		// Used to keep doodads off spaces that hold something which cannot be replaced outright.
		return world.getBlockState(pos).canBeReplaced();
	}
	
	protected void setBlockState(LevelAccessor world, BlockPos pos, BlockState state)
	{
		Block block = state.getBlock();
		// Non-doodad states skip the fluid handling and are written as given.
		if (block instanceof BlockDoodad)
		{
			Fluid fluid = world.getFluidState(pos).getType();
			
			// A doodad in a fluid other than its own is dropped silently, and in its own fluid it
			// is waterlogged; setValue expects the state to carry the WATERLOGGED property.
			if (fluid != Fluids.EMPTY)
			{
				if (fluid != ((BlockDoodad)block).getFluid()) return;
				else state = state.setValue(BlockDoodad.WATERLOGGED, true);
			}
		}
		
		super.setBlock(world, pos, state);
	}
	
	public static class Stick extends FeatureDoodad
	{
		@Override
		protected boolean generate(WorldGenLevel world, BlockPos position, RandomSource random)
		{
			// Only the block below is checked; a solid top there is enough to place the branch.
			if (!this.isTopSolid(world, position.below())) return false;
			this.setBlockState(world, position, Roster.Blocks.DOODAD_BRANCH.get().defaultBlockState());
			return true;
		}
	}
	
	public static class Stone extends FeatureDoodad
	{
		@Override
		protected boolean generate(WorldGenLevel world, BlockPos position, RandomSource random)
		{
			boolean placed = false;
			// Starts one above the build floor so that below() stays inside the world; the whole
			// column up to the build ceiling is scanned, and position's Y only sets the threshold
			// used below.
			BlockPos sPos = new BlockPos(position.getX(), world.getMinBuildHeight() + 1, position.getZ());
			
			while (sPos.getY() < world.getMaxBuildHeight())
			{
				// More than 8 blocks below the origin, each level gets three scattered attempts;
				// from there upward, there is one attempt straight in the column.
				if (sPos.getY() < position.getY() - 8)
				{
					int offsetX, offsetZ;
					
					for (int attempt = 0; attempt < 3; attempt++)
					{
						// nextInt(8) - nextInt(8) ranges from -7 to 7, and the clamp turns
						// negatives into 0, so offsets are 0..7 and attempts only spread toward +X
						// and +Z; e.g. 3 - 5 = -2 becomes 0, while 6 - 1 = 5 stays 5.
						offsetX = Mth.clamp(random.nextInt(8) - random.nextInt(8), 0, 16);
						offsetZ = Mth.clamp(random.nextInt(8) - random.nextInt(8), 0, 16);
						placed |= placeStone(world, sPos.offset(offsetX, 0, offsetZ), random);
					}
				}
				else placed |= placeStone(world, sPos, random);
				
				sPos = sPos.above();
			}			
			
			return placed;
		}
		
		private boolean placeStone(LevelAccessor world, BlockPos pos, RandomSource random)
		{
			// Each candidate has an even chance of being skipped before any block is read.
			if (!random.nextBoolean()) return false;
			if (!isReplaceable(world, pos)) return false;
			if (!isTopSolid(world, pos.below())) return false;
			BlockState state = world.getBlockState(pos.below());
			
			// The red tags win without a roll; terracotta consumes a roll and gives red sandstone
			// two times in three, otherwise falling through to the later checks.
			if (TagHelper.isInTag(state, TagHelper.Check.ANY, Tags.Blocks.SAND_RED, Tags.Blocks.SANDSTONE_RED) ||
					(TagHelper.isInTag(state, BlockTags.TERRACOTTA) && random.nextInt(3) != 0))
			{
				// Red Sand or Red Sandstone
				this.setBlockState(world, pos, Roster.Blocks.DOODAD_REDSANDSTONE.get().defaultBlockState());
				return true;
			}
			else if (TagHelper.isInTag(state, TagHelper.Check.ANY, Tags.Blocks.SAND_COLORLESS, Tags.Blocks.SANDSTONE_COLORLESS))
			{
				// Sand or Sandstone
				this.setBlockState(world, pos, Roster.Blocks.DOODAD_SANDSTONE.get().defaultBlockState());
				return true;
			}
			
			// Any other solid support gets the plain stone doodad, so every candidate that passes
			// the three checks places something and reports true.
			this.setBlockState(world, pos, Roster.Blocks.DOODAD_STONE.get().defaultBlockState());
			return true;
		}
	}

	public static class Bone extends FeatureDoodad
	{
		@Override
		protected boolean generate(WorldGenLevel world, BlockPos position, RandomSource random)
		{
			if (!this.isTopSolid(world, position.below())) return false;
			this.setBlockState(world, position, Roster.Blocks.DOODAD_BONE.get().defaultBlockState());
			return true;
		}
	}
	
	public static abstract class Crystal extends FeatureDoodad
	{
		/**
		 * Spawnable exactly when getStateFor finds a replacement for the state.
		 */
		protected boolean canSpawnOn(BlockState state, Map<Object,BlockState> map)
		{
			return this.getStateFor(state, map) != null;
		}
		
		/**
		 * Keys are matched as tags or as exact blocks, and other key types are ignored. Map.of has
		 * no fixed iteration order, so which value comes back for a state matching several keys is
		 * not fixed. An exception from the tag check counts as no match, and null means nothing
		 * matched.
		 */
		protected BlockState getStateFor(BlockState state, Map<Object,BlockState> map)
		{
			for (Object object : map.keySet())
			{
				if (object instanceof TagKey<?>)
				{
					try
					{
						if (TagHelper.isInTag(state, (TagKey<?>)object)) return map.get(object);
					}
					catch (Exception e) {}
				}
				else if (object instanceof Block && (Block)object == state.getBlock()) return map.get(object);
			}
			
			return null;
		}
		
		protected void placeCrystal(LevelAccessor world, BlockPos pos, BlockState crystal, boolean isExtra, RandomSource random, Map<Object,BlockState> map)
		{
			// Extra crystals need an even roll, a replaceable spot and a solid top below; for the
			// main crystal the caller has done those checks, so it is placed unconditionally.
			// Either way, the block under a placed crystal becomes ore when the map has a
			// replacement for it.
			if (isExtra && (!random.nextBoolean() || !this.isReplaceable(world, pos) || !this.isTopSolid(world, pos.below()))) return;
			this.setBlockState(world, pos, crystal);
			pos = pos.below();
			BlockState ore = this.getStateFor(world.getBlockState(pos), map);
			if (ore != null) this.setBlockState(world, pos, ore);
		}

		protected void generateOre(LevelAccessor world, BlockPos pos, RandomSource random, Map<Object,BlockState> map)
		{
			// Try-with-resources closes the bulk access after the cluster, releasing the chunk
			// sections it acquired.
			try (BulkSectionAccess bulkSectionAccess = new BulkSectionAccess(world))
			{
				this.generateOre(bulkSectionAccess, pos, random, map);
			}
		}
		
		@SuppressWarnings("deprecation")
		protected void generateOre(BulkSectionAccess bulkAccess, BlockPos pos, RandomSource random, Map<Object,BlockState> map)
		{
			BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
			
			int yMin, yMax, xMin, xMax, zMin, zMax, parts, xOffset, zOffset, xCurrent, yCurrent, zCurrent, rX, rY, rZ;
			
			// The ore cluster is centred on the block under the crystal.
			pos = pos.below();
			
			// Each bound lies 1 to 4 blocks away, giving 3 to 9 layers; e.g. Y 64 with rolls 2 and
			// 0 gives layers 61 through 65.
			yMin = pos.getY() - (random.nextInt(4) + 1);
			yMax = pos.getY() + (random.nextInt(4) + 1);
			
			for (yCurrent = yMin; yCurrent <= yMax; yCurrent++)
			{
				// One to six patches per layer.
				parts = random.nextInt(6) + 1;
				
				for (int part = 0; part < parts; part++)
				{
					// nextInt(5) - 3 ranges from -3 to 1, so patches lean toward -X and -Z.
					xOffset = random.nextInt(5) - 3;
					zOffset = random.nextInt(5) - 3;
					
					// nextInt(1) is always 0, so each patch spans exactly 3 by 3; e.g. X 10 with
					// offset -2 gives columns 7 through 9.
					xMin = pos.getX() - (random.nextInt(1) + 1) + xOffset;
					xMax = pos.getX() + (random.nextInt(1) + 1) + xOffset;
					zMin = pos.getZ() - (random.nextInt(1) + 1) + zOffset;
					zMax = pos.getZ() + (random.nextInt(1) + 1) + zOffset;
					
					for (xCurrent = xMin; xCurrent <= xMax; xCurrent++)
						for (zCurrent = zMin; zCurrent <= zMax; zCurrent++)
						{
							mutablePos.set(xCurrent, yCurrent, zCurrent);
							LevelChunkSection levelChunkSection = bulkAccess.getSection(mutablePos);
							// Positions with no accessible section, such as those outside the
							// build height, are skipped.
							if (levelChunkSection != null)
							{
								// Converts world coordinates to 0..15 within the section; e.g. -3
								// becomes 13.
								rX = SectionPos.sectionRelative(xCurrent);
								rY = SectionPos.sectionRelative(yCurrent);
								rZ = SectionPos.sectionRelative(zCurrent);
								BlockState ore = this.getStateFor(levelChunkSection.getBlockState(rX, rY, rZ), map);
								// Written straight into section storage with locking off, so no
								// block updates reach neighbours; only blocks with a replacement
								// in the map change.
								if (ore != null) levelChunkSection.setBlockState(rX, rY, rZ, ore, false);
							}
						}
				}
			}
		}
		
		public static class Burnium extends Crystal
		{
			private static final BlockState CRYSTAL = Roster.Blocks.DOODAD_BURNIUM.get().defaultBlockState();
			
			/**
			 * Each key is either a block tag or a single block; Basalt and Blackstone map to the
			 * ore with its NETHER_BASE property set to match. Map.of rejects duplicate keys.
			 */
			private static final Map<Object,BlockState> REPLACEMENTS = Map.of(
					Tags.Blocks.NETHERRACK,		Roster.Blocks.BURNIUM_ORE.get().defaultBlockState(),
					Blocks.CRIMSON_NYLIUM, 		Roster.Blocks.BURNIUM_ORE.get().defaultBlockState(),
					Blocks.WARPED_NYLIUM, 		Roster.Blocks.BURNIUM_ORE.get().defaultBlockState(),
					Blocks.BASALT, 				Roster.Blocks.BURNIUM_ORE.get().defaultBlockState().setValue(EnumOreBase.NETHER_BASE,EnumOreBase.BASALT),
					Blocks.BLACKSTONE, 			Roster.Blocks.BURNIUM_ORE.get().defaultBlockState().setValue(EnumOreBase.NETHER_BASE,EnumOreBase.BLACKSTONE)
			);
			
			@Override
			protected boolean generate(WorldGenLevel world, BlockPos position, RandomSource random)
			{
				boolean placed = false;
				BlockPos sPos = new BlockPos(position.getX(), world.getMinBuildHeight() + 1, position.getZ());
				
				while (sPos.getY() < world.getMaxBuildHeight())
				{
					// Two even rolls give each level a one-in-four chance, and the second roll is
					// drawn only when the first succeeds. The spot must also be replaceable and
					// sit on a solid top over a block the map can replace.
					if (random.nextBoolean() && random.nextBoolean() &&
							this.isReplaceable(world, sPos) && this.isTopSolid(world, sPos.below()) && this.canSpawnOn(world.getBlockState(sPos.below()), REPLACEMENTS))
					{
						// The centre crystal always goes down; the four neighbours are extras that
						// must pass their own roll and checks. The ore cluster then forms around
						// the block below.
						this.placeCrystal(world, sPos, CRYSTAL, false, random, REPLACEMENTS);
						this.placeCrystal(world, sPos.west(), CRYSTAL, true, random, REPLACEMENTS);
						this.placeCrystal(world, sPos.east(), CRYSTAL, true, random, REPLACEMENTS);
						this.placeCrystal(world, sPos.north(), CRYSTAL, true, random, REPLACEMENTS);
						this.placeCrystal(world, sPos.south(), CRYSTAL, true, random, REPLACEMENTS);
						// Each cluster opens its own bulk access through the world-level overload.
						this.generateOre(world, sPos, random, REPLACEMENTS);
						placed = true;
					}
					
					sPos = sPos.above();
				}			
				
				return placed;
			}
		}
		
		public static class Endimium extends Crystal
		{
			private static final BlockState CRYSTAL = Roster.Blocks.DOODAD_ENDIMIUM.get().defaultBlockState();
			private static final BlockState ENDIMIUM = Roster.Blocks.ENDIMIUM_ORE.get().defaultBlockState();
			
			private static final Map<Object,BlockState> REPLACEMENTS = Map.of(Tags.Blocks.ENDSTONE, ENDIMIUM);
			
			@Override
			protected boolean generate(WorldGenLevel world, BlockPos position, RandomSource random)
			{
				// There is one attempt at the origin: it needs a solid top below, then loses half
				// the time to the roll before the support is matched against the map.
				if (!this.isTopSolid(world, position.below())) return false;
				if (random.nextBoolean()) return false;
				if (this.canSpawnOn(world.getBlockState(position.below()), REPLACEMENTS))
				{
					this.placeCrystal(world, position, CRYSTAL, false, random, REPLACEMENTS);
					this.generateOre(world, position, random, REPLACEMENTS);
				}
				return true;
			}
		}
	}
}
