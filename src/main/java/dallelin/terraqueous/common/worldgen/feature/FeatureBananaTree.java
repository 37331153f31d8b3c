/*
 * Describes a banana plant for the shared tree generator: a 5-wide, 4-layer crown of long leaf
 * arms on a trunk of 3 to 5 logs, with the mini banana tree as the fallback. Banana leaves have no
 * flowering or fruiting leaf variant, so the map uses plain leaves only; cells holding 9 under the
 * arm tips are flower candidates, handled in postPlacement.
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

public class FeatureBananaTree extends FeatureTreeBase
{
	/**
	 * Percent chance for the next flower cell. It is kept in this instance, so it carries over
	 * between trees, as in the mini banana tree.
	 */
	private int flowerChance = 20;
	
	public FeatureBananaTree() { this(false); }
	
	public FeatureBananaTree(boolean doBlockNotifyOnPlace)
	{
		super(doBlockNotifyOnPlace, PlantAPI.TreeType.BANANA);
		MINI_TREE = new FeatureMiniBananaTree(doBlockNotifyOnPlace);
	}
	
	@Override
	protected int getTreeWidth() { return 5; }
	
	@Override
	protected int getFoliageHeight() { return 4; }
	
	/**
	 * Trunk height is 3 to 5 logs.
	 */
	@Override
	protected int getTrunkHeight(RandomSource random) { return random.nextInt(3) + 3; }
	
	@Override
	protected byte getMapValue(int index) { return mapFoliage[index]; }
	
	/**
	 * The crown starts yOffset (the trunk height) above the origin. Flower candidates that still
	 * hold air or leaves may become a banana flower.
	 */
	@Override
	protected void postPlacement(Set<BlockPos> changedBlocks, LevelReader world, BulkSectionAccess bulkAccess, RandomSource random, BlockPos position, BoundingBox boundingBox, int yOffset)
	{
		super.postPlacement(changedBlocks, world, bulkAccess, random, position, boundingBox, yOffset);
		
		BlockPos.MutableBlockPos mPos = new BlockPos.MutableBlockPos();
		int treeWidth = this.getTreeWidth();
		int foliageHeight = this.getFoliageHeight();
		int chX, chY, chZ;
		
		chY = position.getY() + yOffset;
		for (byte sY = 0; sY < foliageHeight; sY++)
		{
			chX = position.getX() - ((treeWidth - 1) / 2);
			for (byte sX = 0; sX < treeWidth; sX++)
			{
				chZ = position.getZ() - ((treeWidth - 1) / 2);
				for (byte sZ = 0; sZ < treeWidth; sZ++)
				{
					mPos.set(chX, chY, chZ);
					// The map is never rotated, so the index is layer, then x, then z rows.
					int index = (sY * treeWidth * treeWidth) + sX + (sZ * treeWidth);
					if (this.getMapValue(index) == 9 && this.isAirOrLeaves(world, mPos))
					{
						// After a flower the chance drops to 0, then rises by 15 per candidate,
						// so flowers rarely hang side by side.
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
	 * 4 layers of 5 by 5 from the lowest up, 100 entries. Value 9 gives air in getBlockState, so
	 * only postPlacement writes there.
	 */
	private static final byte[] mapFoliage = new byte[] {
		0, 0, 9, 0, 0,
		0, 0, 0, 0, 0,
		9, 0, 1, 0, 9,
		0, 0, 0, 0, 0,
		0, 0, 9, 0, 0,
		
		0, 0, 5, 0, 0,
		0, 0, 5, 0, 0,
		5, 5, 1, 5, 5,
		0, 0, 5, 0, 0,
		0, 0, 5, 0, 0,
		
		0, 0, 0, 0, 0,
		0, 5, 5, 5, 0,
		0, 5, 4, 5, 0,
		0, 5, 5, 5, 0,
		0, 0, 0, 0, 0,
		
		0, 0, 0, 0, 0,
		0, 0, 0, 0, 0,
		0, 0, 5, 0, 0,
		0, 0, 0, 0, 0,
		0, 0, 0, 0, 0
	};
}
