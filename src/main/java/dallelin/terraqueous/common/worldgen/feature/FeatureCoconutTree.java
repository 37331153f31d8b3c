/*
 * Grows a leaning coconut tree from four straight trunk runs joined by three one-block steps,
 * topped by a fixed four-layer 7x7 foliage pattern. placeTree rolls the run lengths and a
 * horizontal lean direction, then checks the height range and the soil below. It then walks every
 * trunk and foliage position once to confirm it can be replaced, and only afterwards walks the
 * same positions again to set blocks, so a failed check leaves the world untouched. getBlockState
 * turns the pattern codes into the states that setup fills in.
 */
package dallelin.terraqueous.common.worldgen.feature;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.BulkSectionAccess;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

import dallelin.terraqueous.Roster;
import dallelin.terraqueous.api.plant.PlantAPI;

public class FeatureCoconutTree extends FeatureTreeBase
{
	public FeatureCoconutTree()
	{
		this(false);
	}

	public FeatureCoconutTree(boolean doBlockNotifyOnPlace)
	{
		super(doBlockNotifyOnPlace, PlantAPI.TreeType.COCONUT);
		this.MINI_TREE = new FeatureMiniCoconutTree(doBlockNotifyOnPlace);
	}

	@Override
	protected void setup(PlantAPI.TreeType tree)
	{
		this.LOG = Roster.Blocks.COCONUT_LOG.get().defaultBlockState();
		this.WOOD = Roster.Blocks.COCONUT_WOOD.get().defaultBlockState();
		this.LEAVES = Roster.Blocks.COCONUT_LEAVES.get().defaultBlockState();
	}

	@Override
	protected int getTreeWidth()
	{
		return 7;
	}

	@Override
	protected int getFoliageHeight()
	{
		return 4;
	}

	/**
	 * placeTree rolls its own trunk length and does not call this.
	 */
	@Override
	protected int getTrunkHeight(RandomSource random)
	{
		return 0;
	}

	@Override
	protected byte getMapValue(int index)
	{
		return mapFoliage[index];
	}

	/**
	 * Codes 1, 4 and 5 give log, wood and leaves; any other code, 0 included, gives air, though
	 * placeTree only asks for codes above 0.
	 */
	@Override
	protected BlockState getBlockState(int mapValue, RandomSource random)
	{
		BlockState state;

		switch (mapValue)
		{
			case 1:
				state = LOG;
				break;
			case 4:
				state = WOOD;
				break;
			case 5:
				state = LEAVES;
				break;
			default:
				state = Blocks.AIR.defaultBlockState();
		}

		return state;
	}

	@Override
	protected boolean placeTree(Set<BlockPos> changedBlocks, LevelReader world, BulkSectionAccess bulkAccess, RandomSource random, BlockPos position, BoundingBox boundingBox)
	{
		Direction direction = Direction.Plane.HORIZONTAL.getRandomDirection(random);
		int treeWidth = getTreeWidth();
		int foliageHeight = getFoliageHeight();
		
		// Run lengths are 3-5, 2-4, 1-2 and 1-2; the +3 counts the step blocks between runs, so
		// trunkHeight ranges from 10 to 16 (runs 4, 3, 1, 2 give 13).
		int[] trunkSegment = new int[]{random.nextInt(3)+3, random.nextInt(3)+2, random.nextInt(2)+1, random.nextInt(2)+1};
		int trunkHeight = trunkSegment[0] + trunkSegment[1] + trunkSegment[2] + trunkSegment[3] + 3;

		if (isOutOfWorldRange(world, position.getY(), position.getY() + 1 + trunkHeight + foliageHeight)
		|| !isSoil(world, position.below(), getSapling()))
		{
			return false;
		}
		else
		{
			// The three steps shift the trunk top three blocks along direction, so the foliage is
			// centred over it.
			final BlockPos foliagePos = position.relative(direction, 3);
			final BlockPos.MutableBlockPos mPos = new BlockPos.MutableBlockPos();
			
			mPos.set(position);
			int chX, chY, chZ;

			chY = position.getY();
			for (byte segment=0; segment<4; segment++)
			{
				for (byte sY=0; sY<trunkSegment[segment]; sY++)
				{
					mPos.setY(chY);
					if (!canBeReplacedByLogs(world, mPos)) return false;
					chY++;
				}
				
				// Between runs, the block one higher and its neighbour along direction share that
				// height; mPos keeps the shift, so the next run rises from the shifted column.
				if (segment < 3)
				{
					mPos.setY(chY);
					if (!canBeReplacedByLogs(world, mPos)) return false;
					mPos.move(direction);
					if (!canBeReplacedByLogs(world, mPos)) return false;
					chY++;
				}
			}
			
			for (byte sY=0; sY<foliageHeight; sY++)
			{
				// chY is now position.y + trunkHeight, just above the trunk; the offset (7-1)/2 =
				// 3 spans foliagePos.x-3 to foliagePos.x+3.
				chX = foliagePos.getX() - (treeWidth-1)/2;
				for (byte sX=0; sX<treeWidth; sX++)
				{
					chZ = foliagePos.getZ() - (treeWidth-1)/2;
					for (byte sZ=0; sZ<treeWidth; sZ++)
					{
						// The largest index is 3*49+6+6*7 = 195, so mapFoliage needs at least 196
						// values; the pattern is read in world axes and does not rotate with
						// direction.
						int index = sY*treeWidth*treeWidth + sX + sZ*treeWidth;
						byte mapValue = getMapValue(index);

						if (mapValue > 0)
						{
							mPos.set(chX, chY, chZ);
							if (!canBeReplacedByLogs(world, mPos)) return false;
						}
						
						chZ++;
					}
					
					chX++;
				}
				
				chY++;
			}
			
			// Resets the X and Z that the foliage walk moved, since the trunk walk below changes
			// only Y and the steps.
			mPos.set(position);
			
			chY = position.getY();
			for (byte segment=0; segment<4; segment++)
			{
				for (byte sY=0; sY<trunkSegment[segment]; sY++)
				{
					mPos.setY(chY);
					// Only air or leaves are overwritten; other blocks that passed
					// canBeReplacedByLogs are left as they are.
					if (isAirOrLeaves(world, mPos))
					{
						setState(changedBlocks, world, bulkAccess, mPos, getBlockState(1, random), boundingBox);
					}
					
					chY++;
				}
				
				if (segment < 3)
				{
					mPos.setY(chY);
					if (isAirOrLeaves(world, mPos))
					{
						setState(changedBlocks, world, bulkAccess, mPos, getBlockState(4, random), boundingBox);
					}
					
					mPos.move(direction);
					if (isAirOrLeaves(world, mPos))
					{
						setState(changedBlocks, world, bulkAccess, mPos, getBlockState(4, random), boundingBox);
					}
					
					chY++;
				}
			}
			
			// Repeats the check walk exactly, so every position set here was verified above.
			for (byte sY=0; sY<foliageHeight; sY++)
			{
				chX = foliagePos.getX() - (treeWidth-1)/2;
				for (byte sX=0; sX<treeWidth; sX++)
				{
					chZ = foliagePos.getZ() - (treeWidth-1)/2;
					for (byte sZ=0; sZ<treeWidth; sZ++)
					{
						mPos.set(chX, chY, chZ);
						int index = sY*treeWidth*treeWidth + sX + sZ*treeWidth;
						byte mapValue = getMapValue(index);

						if (mapValue > 0 && isAirOrLeaves(world, mPos))
						{
							setState(changedBlocks, world, bulkAccess, mPos, getBlockState(mapValue, random), boundingBox);
						}
						
						chZ++;
					}
					
					chX++;
				}
				
				chY++;
			}

			return true;
		}
	}

	// Foliage layers of 7x7, indexed as sX + sZ*7 per layer, bottom layer first
	private static final byte[] mapFoliage = new byte[]
	{
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 5, 0, 0, 0, 0, 0, 5, 1,
		5, 0, 0, 0, 0, 0, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 5, 0, 0, 0, 0, 0, 0, 5, 0,
		0, 0, 0, 0, 0, 5, 0, 0, 0, 5, 5, 5, 1, 5, 5, 5, 0, 0, 0, 5, 0, 0, 0, 0, 0, 0, 5, 0, 0, 0, 0, 0, 0, 5, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0, 0, 5, 0, 0, 5, 5, 0, 0, 5, 5, 5, 5, 0, 0, 0, 0, 5, 4, 5, 0, 0, 0, 0, 5, 5, 5, 5, 0,
		0, 5, 5, 0, 0, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
	};
}
