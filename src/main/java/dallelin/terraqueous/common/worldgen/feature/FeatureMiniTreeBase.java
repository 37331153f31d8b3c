package dallelin.terraqueous.common.worldgen.feature;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.BulkSectionAccess;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

import dallelin.core.common.TagHelper;
import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.common.misc.Tags;

/**
 * Base class for generating mini trees.
 */
public class FeatureMiniTreeBase extends FeatureTreeBase
{
	public FeatureMiniTreeBase(boolean doBlockNotifyOnPlace, PlantAPI.TreeType tree)
	{
		super(doBlockNotifyOnPlace, tree);
	}
	
	@Override
	protected int getTreeWidth()
	{
		return 3;
	}
	
	/**
	 * Total map height in layers. Mini trees are sized by this, since trunk and foliage heights
	 * are fixed at 0.
	 */
	protected int getTreeHeight()
	{
		return 3;
	}
	
	@Override
	protected final int getTrunkHeight(RandomSource random)
	{
		return 0;
	}
	
	@Override
	protected final int getFoliageHeight()
	{
		return 0;
	}
	
	@Override
	protected byte getMapValue(int index)
	{
		return mapMiniTree[index];
	}
	
	/**
	 * Handles placing out the tree itself<br><br>
	 * 
	 * Values are taken from {@link FeatureTreeBase#getMapValue(int) getMapValue}
	 * 
	 * @param changedBlocks - Blocks changed as part of world-gen
	 * @param world - World to place stuff
	 * @param bulkAccess - A utility class for modifying blocks in bulk within the spanned chunk sections
	 * @param random - Use me, don't make a new instance.
	 * @param position - The position where the trunk will get placed.
	 * @param boundingBox - The total area the tree will encompass.
	 * @return - true if placed, false if not
	 */
	@Override
	protected boolean placeTree(Set<BlockPos> changedBlocks, LevelReader world, BulkSectionAccess bulkAccess, RandomSource random, final BlockPos position, BoundingBox boundingBox)
	{
		final int treeWidth = this.getTreeWidth();
		final int treeHeight = this.getTreeHeight();
		boolean onStone = false;
		
		// Fails when the span from the trunk base to one above the top layer leaves the world
		// height.
		if (this.isOutOfWorldRange(world, position.getY(), position.getY() + 1 + treeHeight)) return false;
		
		// Without soil below, stone is also accepted and is later turned into gravel.
		if (!this.isSoil(world, position.below(), this.getSapling()))
		{
			if (this.isStone(world, position.below())) onStone = true;
			else return false;
		}
		
		BlockPos.MutableBlockPos mPos = new BlockPos.MutableBlockPos();
		mPos.set(position);
		
		int chX, chY, chZ;
		byte sX, sY, sZ, mapValue;
		int index;
		
		// Check for collisions
		chY = position.getY();
		// The whole collision pass runs before any write, so a rejected tree leaves the world
		// unchanged.
		for (sY = 0; sY < treeHeight; sY++)
		{
			chX = position.getX() - ((treeWidth - 1) / 2);
			for (sX = 0; sX < treeWidth; sX++)
			{
				chZ = position.getZ() - ((treeWidth - 1) / 2);
				for (sZ = 0; sZ < treeWidth; sZ++)
				{
					// Index is layer*width*width + x + z*width. With width 3, the cell at x=2,
					// y=1, z=0 is 9+2+0 = 11.
					index = (sY * treeWidth * treeWidth) + sX + (sZ * treeWidth);
					// Check positions that will be used for the tree
					if (this.getMapValue(index) > 0)
					{
						mPos.set(chX, chY, chZ);
						// If any of them cannot be replaced, the tree cannot be placed
						if (!this.canBeReplacedByLogs(world, mPos)) return false;
					}
					chZ++;
				}
				chX++;
			}
			chY++;
		}
		
		// Gravel is placed only after the collision pass succeeds. The block under the trunk
		// always becomes gravel. Each stone neighbour of it, below and on four sides, has a 1-in-2
		// chance.
		if (onStone)
		{
			mPos.set(position.below());
			this.setBlock(world, bulkAccess, mPos, Blocks.GRAVEL.defaultBlockState());
			this.toGravel(world, bulkAccess, mPos.below(), random);
			this.toGravel(world, bulkAccess, mPos.north(), random);
			this.toGravel(world, bulkAccess, mPos.south(), random);
			this.toGravel(world, bulkAccess, mPos.east(), random);
			this.toGravel(world, bulkAccess, mPos.west(), random);
		}
		
		mPos.set(position);
		chY = position.getY();
		for (sY = 0; sY < treeHeight; sY++)
		{
			chX = position.getX() - ((treeWidth - 1) / 2);
			for (sX = 0; sX < treeWidth; sX++)
			{
				chZ = position.getZ() - ((treeWidth - 1) / 2);
				for (sZ = 0; sZ < treeWidth; sZ++)
				{
					mPos.set(chX, chY, chZ);
					index = (sY * treeWidth * treeWidth) + sX + (sZ * treeWidth);
					mapValue = this.getMapValue(index);
					// Place only into air or leaves
					if (mapValue > 0 && this.isAirOrLeaves(world, mPos))
						this.setState(changedBlocks, world, bulkAccess, mPos, this.getBlockState(mapValue, random), boundingBox);
					chZ++;
				}
				chX++;
			}
			chY++;
		}
		
		// yOffset 0 means the map starts at the trunk position.
		this.postPlacement(changedBlocks, world, bulkAccess, random, position, boundingBox, 0);
		
		return true;
	}
	
	private boolean isStone(LevelReader world, BlockPos pos)
	{
		return this.isStateAtPosition(world, pos, state -> TagHelper.isInTag(state, Tags.Blocks.STONE));
	}
	
	private void toGravel(LevelReader world, BulkSectionAccess bulkAccess, BlockPos pos, RandomSource random)
	{
		if (random.nextBoolean() && this.isStone(world, pos)) this.setBlock(world, bulkAccess, pos, Blocks.GRAVEL.defaultBlockState());
	}

	/**
	 * 3x3x3 = 27 entries, bottom layer first.
	 */
	private static final byte[] mapMiniTree = new byte[]
	{
		0, 0, 0,
		0, 1, 0,
		0, 0, 0,
		
		6, 6, 6,
		6, 4, 6,
		6, 6, 6,
		
		0, 6, 0,
		6, 5, 6,
		0, 6, 0
	};
}
