/*
 * Builds a small banana tree from a five-layer, 5-by-5 map, then adds flowers. postPlacement runs
 * the base post-processing first. It then walks the same grid as placement and, at every cell
 * whose map value is 9 and that passes isAirOrLeaves, may swap in the flowering variant of the
 * leaves. The flower odds live in an instance field, so they carry over from one placement to the
 * next on the same instance.
 */
package dallelin.terraqueous.common.worldgen.feature;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.chunk.BulkSectionAccess;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.common.block.BlockLeavesBanana;

public class FeatureMiniBananaTree extends FeatureMiniTreeBase
{
	/**
	 * Percent chance for the next candidate cell. It rises by 15 after every candidate and resets
	 * to 0 on a flower, so misses make a flower likelier; e.g. 20, then 35, then 50.
	 */
	private int flowerChance = 20;
	
	public FeatureMiniBananaTree(boolean doBlockNotifyOnPlace)
	{
		super(doBlockNotifyOnPlace, PlantAPI.TreeType.BANANA);
	}
	
	@Override
	protected int getTreeWidth()
	{
		return 5;
	}
	
	@Override
	protected int getTreeHeight()
	{
		return 5;
	}
	
	@Override
	protected byte getMapValue(int index)
	{
		return mapMiniTree[index];
	}
	
	@Override
	protected void postPlacement(Set<BlockPos> changedBlocks, LevelReader world, BulkSectionAccess bulkAccess, RandomSource random, final BlockPos position, BoundingBox boundingBox, int yOffset)
	{
		super.postPlacement(changedBlocks, world, bulkAccess, random, position, boundingBox, yOffset);
		
		BlockPos.MutableBlockPos mPos = new BlockPos.MutableBlockPos();
		int treeWidth = this.getTreeWidth();
		int treeHeight = this.getTreeHeight();
		int chX, chY, chZ;
		byte sX, sY, sZ, mapValue;
		int index;
		
		// yOffset shifts the whole grid vertically; placeTree in the mini-tree base passes 0.
		chY = position.getY() + yOffset;
		for (sY = 0; sY < treeHeight; sY++)
		{
			chX = position.getX() - ((treeWidth - 1) / 2);
			for (sX = 0; sX < treeWidth; sX++)
			{
				chZ = position.getZ() - ((treeWidth - 1) / 2);
				for (sZ = 0; sZ < treeWidth; sZ++)
				{
					mPos.set(chX, chY, chZ);
					// X steps fastest, then Z, then Y; for width 5, sY 2, sX 4 and sZ 2 give 50 +
					// 4 + 10 = 64.
					index = (sY * treeWidth * treeWidth) + sX + (sZ * treeWidth);
					mapValue = this.getMapValue(index);
					if (mapValue == 9 && this.isAirOrLeaves(world, mPos))
					{
						if (random.nextInt(100) < this.flowerChance)
						{
							this.flowerChance = 0;
							this.setState(changedBlocks, world, bulkAccess, mPos, BlockLeavesBanana.getFlowerVariant(LEAVES), boundingBox);
						}
						this.flowerChance += 15;
					}
					chZ++;
				}
				chX++;
			}
			chY++;
		}
	}
	
	/**
	 * 125 entries: five layers of 5 by 5, matching the width and height returned above.
	 */
	private static final byte[] mapMiniTree = new byte[]
	{
		0, 0, 0, 0, 0,
		0, 0, 0, 0, 0,
		0, 0, 1, 0, 0,
		0, 0, 0, 0, 0,
		0, 0, 0, 0, 0,
		
		0, 0, 0, 0, 0,
		0, 0, 0, 0, 0,
		0, 0, 1, 0, 0,
		0, 0, 0, 0, 0,
		0, 0, 0, 0, 0,
		
		0, 0, 9, 0, 0,
		0, 0, 5, 0, 0,
		9, 5, 1, 5, 9,
		0, 0, 5, 0, 0,
		0, 0, 9, 0, 0,
		
		0, 0, 5, 0, 0,
		0, 0, 5, 0, 0,
		5, 5, 4, 5, 5,
		0, 0, 5, 0, 0,
		0, 0, 5, 0, 0,
		
		0, 0, 0, 0, 0,
		0, 0, 0, 0, 0,
		0, 0, 5, 0, 0,
		0, 0, 0, 0, 0,
		0, 0, 0, 0, 0
	};
}
