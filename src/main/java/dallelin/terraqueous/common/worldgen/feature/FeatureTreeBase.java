/*
 * Shared generator for map-driven fruit trees: a subclass supplies width, foliage height, a random
 * trunk height and a flat byte map, and this class turns map values into block states. Placement
 * first checks world height bounds and soil, then checks every trunk and nonzero map position with
 * canBeReplacedByLogs, and only if all pass writes trunk and foliage, so a failed check leaves the
 * world untouched. A failed full tree hands off to MINI_TREE when one is set.
 */
package dallelin.terraqueous.common.worldgen.feature;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.BulkSectionAccess;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

import dallelin.core.common.setup.RosterObject;
import dallelin.terraqueous.Configs;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.common.block.BlockLeaves;
import dallelin.terraqueous.common.worldgen.WorldGenerator;

public abstract class FeatureTreeBase extends AbstractTreeFeature
{
	/**
	 * Fallback generator; left null here and assigned by subclasses after this constructor.
	 */
	protected FeatureMiniTreeBase MINI_TREE;
	
	protected BlockState LOG;
	protected BlockState LOG_X;
	protected BlockState LOG_Z;
	protected BlockState WOOD;
	protected BlockState LEAVES;
	protected BlockState LEAVES_FLOWER;
	protected BlockState LEAVES_FRUIT;
	
	/**
	 * Instance state read by getIndex and getBlockState during one placement; only subclasses
	 * change it.
	 */
	protected boolean rotateMap = false;
	
	public FeatureTreeBase(boolean doBlockNotifyOnPlace, PlantAPI.TreeType tree)
	{
		super(doBlockNotifyOnPlace);
		
		// The switch has no default, so a tree type without a case here fails at runtime rather
		// than compiling silently.
		RosterObject saplingObject = switch (tree)
		{
			case APPLE -> Roster.Blocks.APPLE_SAPLING;
			case CHERRY -> Roster.Blocks.CHERRY_SAPLING;
			case ORANGE -> Roster.Blocks.ORANGE_SAPLING;
			case PEAR -> Roster.Blocks.PEAR_SAPLING;
			case PEACH -> Roster.Blocks.PEACH_SAPLING;
			case MANGO -> Roster.Blocks.MANGO_SAPLING;
			case LEMON -> Roster.Blocks.LEMON_SAPLING;
			case PLUM -> Roster.Blocks.PLUM_SAPLING;
			case COCONUT -> Roster.Blocks.COCONUT_SAPLING;
			case BANANA -> Roster.Blocks.BANANA_SAPLING;
			case MULBERRY -> Roster.Blocks.MULBERRY_SAPLING;
		};
		
		// The sapling is set before setup so both are in place before any placement; soil checks
		// in placeTree use it.
		this.setSapling((Block) saplingObject.get());
		this.setup(tree);
	}
	
	protected void setup(PlantAPI.TreeType tree)
	{
		RosterObject logObject = switch (tree)
		{
			case APPLE -> Roster.Blocks.APPLE_LOG;
			case CHERRY -> Roster.Blocks.CHERRY_LOG;
			case ORANGE -> Roster.Blocks.ORANGE_LOG;
			case PEAR -> Roster.Blocks.PEAR_LOG;
			case PEACH -> Roster.Blocks.PEACH_LOG;
			case MANGO -> Roster.Blocks.MANGO_LOG;
			case LEMON -> Roster.Blocks.LEMON_LOG;
			case PLUM -> Roster.Blocks.PLUM_LOG;
			case COCONUT -> Roster.Blocks.COCONUT_LOG;
			case BANANA -> Roster.Blocks.BANANA_LOG;
			case MULBERRY -> Roster.Blocks.MULBERRY_LOG;
		};
		
		// LOG keeps the block's default axis, used for upright trunk segments; the X and Z copies
		// serve map values 2 and 3.
		LOG = ((Block) logObject.get()).defaultBlockState();
		LOG_X = LOG.setValue(RotatedPillarBlock.AXIS, Direction.Axis.X);
		LOG_Z = LOG.setValue(RotatedPillarBlock.AXIS, Direction.Axis.Z);
		
		RosterObject woodObject = switch (tree)
		{
			case APPLE -> Roster.Blocks.APPLE_WOOD;
			case CHERRY -> Roster.Blocks.CHERRY_WOOD;
			case ORANGE -> Roster.Blocks.ORANGE_WOOD;
			case PEAR -> Roster.Blocks.PEAR_WOOD;
			case PEACH -> Roster.Blocks.PEACH_WOOD;
			case MANGO -> Roster.Blocks.MANGO_WOOD;
			case LEMON -> Roster.Blocks.LEMON_WOOD;
			case PLUM -> Roster.Blocks.PLUM_WOOD;
			case COCONUT -> Roster.Blocks.COCONUT_WOOD;
			case BANANA -> Roster.Blocks.BANANA_WOOD;
			case MULBERRY -> Roster.Blocks.MULBERRY_WOOD;
		};
		
		WOOD = ((Block) woodObject.get()).defaultBlockState();
		
		RosterObject leavesObject = switch (tree)
		{
			case APPLE -> Roster.Blocks.APPLE_LEAVES;
			case CHERRY -> Roster.Blocks.CHERRY_LEAVES;
			case ORANGE -> Roster.Blocks.ORANGE_LEAVES;
			case PEAR -> Roster.Blocks.PEAR_LEAVES;
			case PEACH -> Roster.Blocks.PEACH_LEAVES;
			case MANGO -> Roster.Blocks.MANGO_LEAVES;
			case LEMON -> Roster.Blocks.LEMON_LEAVES;
			case PLUM -> Roster.Blocks.PLUM_LEAVES;
			case COCONUT -> Roster.Blocks.COCONUT_LEAVES;
			case BANANA -> Roster.Blocks.BANANA_LEAVES;
			case MULBERRY -> Roster.Blocks.MULBERRY_LEAVES;
		};
		
		LEAVES = ((Block) leavesObject.get()).defaultBlockState();
		// Flowering and fruiting variants are derived from the plain leaves, so all three share
		// the same leaf block.
		LEAVES_FLOWER = BlockLeaves.getAltVariant(LEAVES, false);
		LEAVES_FRUIT = BlockLeaves.getAltVariant(LEAVES, true);
	}
	
	protected abstract int getTreeWidth();
	
	protected abstract int getFoliageHeight();
	
	protected abstract int getTrunkHeight(RandomSource random);
	
	protected abstract byte getMapValue(int index);
	
	/** Returns a map value block state.
	 * 0-Null	| 1-Stump/Log	| 2-Axis change	| 3-Axis change	| 4-Wood
	 * 5-Leaves	| 6-Foliage		| Unused	| Unused	| Unused
	 */
	protected BlockState getBlockState(int mapValue, RandomSource random)
	{
		// Values 2 and 3 swap their axes when rotateMap is set, matching the transposed map so
		// sideways branches still run along their length.
		return switch (mapValue)
		{
			case 1 -> LOG;
			case 2 -> rotateMap ? LOG_Z : LOG_X;
			case 3 -> rotateMap ? LOG_X : LOG_Z;
			case 4 -> WOOD;
			case 5 -> LEAVES;
			case 6 ->
			{
				// Per value-6 block: flower 1/15, fruit (14/15)(1/15) about 6.2%, plain leaves
				// 196/225, about 87%.
				if (random.nextInt(15) == 0) yield LEAVES_FLOWER;
				else if (random.nextInt(15) == 0) yield LEAVES_FRUIT;
				
				yield LEAVES;
			}
			// Covers 0 and any unused value; setState ignores air, so these never write anything.
			default -> Blocks.AIR.defaultBlockState();
		};
	}
	
	@Override
	protected final boolean place(Set<BlockPos> changedBlocks, LevelReader world, BulkSectionAccess bulkAccess, RandomSource random, BlockPos position, BoundingBox boundingBox)
	{
		// The dimension blacklist applies only when no sapling stands at the origin, so a sapling
		// grown by a player is placed even in blacklisted dimensions.
		if (!this.isStateAtPosition(world, position, state -> (state.getBlock() instanceof SaplingBlock)) && WorldGenerator.isBlacklisted(world, Configs.GENERATOR.DIM_BLACKLIST.trees.get())) return false;
		else return this.placeTree(changedBlocks, world, bulkAccess, random, position, boundingBox) || MINI_TREE != null && MINI_TREE.placeTree(changedBlocks, world, bulkAccess, random, position, boundingBox);
	}
	
	/**
	 * Inclusive bounds: the bottom may equal the minimum height and the top may equal the maximum.
	 */
	protected final boolean isOutOfWorldRange(LevelReader world, int bottom, int top)
	{
		return bottom < WorldGenerator.getMinWorldHeight(world) || top > WorldGenerator.getMaxWorldHeight(world);
	}
	
	/**
	 * Both loops walk the same cells in the same order, so every position written in the second
	 * pass was first accepted in the first.
	 */
	protected boolean placeTree(Set<BlockPos> changedBlocks, LevelReader world, BulkSectionAccess bulkAccess, RandomSource random, BlockPos position, BoundingBox boundingBox)
	{
		int treeWidth = getTreeWidth();
		int foliageHeight = getFoliageHeight();
		int trunkHeight = getTrunkHeight(random);
		
		// Top is origin plus 1, trunk and foliage; an orange tree with a 3-log trunk reaches y +
		// 9.
		if (this.isOutOfWorldRange(world, position.getY(), position.getY() + 1 + trunkHeight + foliageHeight)) return false;
		
		// Soil is checked below the origin against the sapling this feature was built with.
		if (!this.isSoil(world, position.below(), sapling)) return false;
		else
		{
			BlockPos.MutableBlockPos mPos = new BlockPos.MutableBlockPos();
			mPos.set(position);
			int chX, chY = position.getY();
			int chZ;
			
			// Trunk occupies y to y + trunkHeight - 1; chY is left at the first foliage layer when
			// the loop ends.
			for (byte sY = 0; sY < trunkHeight; sY++)// Check for replacement on trunk
			{
				mPos.setY(chY);
				if (!this.canBeReplacedByLogs(world, mPos)) return false;
				chY++;
			}
			
			for (byte sY = 0; sY < foliageHeight; sY++)// Check for replacement on foliage
			{
				// Centres the square on the trunk: width 5 gives (5 - 1) / 2 = 2, so x runs from X
				// - 2 to X + 2.
				chX = position.getX() - ((treeWidth - 1) / 2);
				for (byte sX = 0; sX < treeWidth; sX++)
				{
					chZ = position.getZ() - ((treeWidth - 1) / 2);
					for (byte sZ = 0; sZ < treeWidth; sZ++)
					{
						// Zero cells are not checked, so blocks outside the map's shape never stop
						// a tree from growing.
						int index = getIndex(sX, sY, sZ, treeWidth);
						if (this.getMapValue(index) > 0)
						{
							mPos.set(chX, chY, chZ);
							if (!this.canBeReplacedByLogs(world, mPos)) return false;
						}
						chZ++;
					}
					chX++;
				}
				chY++;
			}
			
			// Resets the cursor to the origin, since the check loops left chY above the foliage.
			mPos.set(position);
			chY = position.getY();
			
			for (byte sY = 0; sY < trunkHeight; sY++)// Set trunk
			{
				mPos.setY(chY);
				// Unlike the check pass, writing only replaces air or leaves; any other
				// replaceable block accepted earlier stays as it is.
				if (this.isAirOrLeaves(world, mPos))
					this.setState(changedBlocks, world, bulkAccess, mPos, this.getBlockState(1, random), boundingBox);
				chY++;
			}
			
			for (byte sY = 0; sY < foliageHeight; sY++)// Set foliage
			{
				chX = position.getX() - ((treeWidth - 1) / 2);
				for (byte sX = 0; sX < treeWidth; sX++)
				{
					chZ = position.getZ() - ((treeWidth - 1) / 2);
					for (byte sZ = 0; sZ < treeWidth; sZ++)
					{
						mPos.set(chX, chY, chZ);
						int index = getIndex(sX, sY, sZ, treeWidth);
						byte mapValue = this.getMapValue(index);
						// The map value is read before the random roll in getBlockState, so flower
						// and fruit chances apply only to value-6 cells.
						if ((mapValue > 0) && this.isAirOrLeaves(world, mPos))
							this.setState(changedBlocks, world, bulkAccess, mPos, this.getBlockState(mapValue, random), boundingBox);
						chZ++;
					}
					chX++;
				}
				chY++;
			}
			// trunkHeight is passed so subclasses can find where foliage starts; the default hook
			// does nothing.
			this.postPlacement(changedBlocks, world, bulkAccess, random, position, boundingBox, trunkHeight);
			return true;
		}
	}
	
	/**
	 * Flattens (x, y, z) layer by layer; with width 5, x = 1, y = 2, z = 3 gives 50 + 1 + 15 = 66,
	 * or 50 + 3 + 5 = 58 when rotated, which transposes each layer across its diagonal.
	 */
	private int getIndex(int sX, int sY, int sZ, int treeWidth)
	{
		if (this.rotateMap) return (sY * treeWidth * treeWidth) + sZ + (sX * treeWidth);
		else return (sY * treeWidth * treeWidth) + sX + (sZ * treeWidth);
	}
	
	protected void setState(Set<BlockPos> changedBlocks, LevelReader world, BulkSectionAccess bulkAccess, BlockPos pos, BlockState state, BoundingBox boundingBox)
	{
		// Filters the air that getBlockState returns for unused values, so only real blocks reach
		// setLogState.
		if (state != null && !state.isAir()) this.setLogState(changedBlocks, world, bulkAccess, pos, state, boundingBox);
	}
	
	/**
	 * Runs only after a full tree is written, never after the mini-tree fallback.
	 */
	protected void postPlacement(Set<BlockPos> changedBlocks, LevelReader world, BulkSectionAccess bulkAccess, RandomSource random, BlockPos position, BoundingBox boundingBox, int yOffset) {}
}
