/*
 * Describes a cherry tree for the shared tree generator: a round 5-wide, 5-layer crown over a
 * trunk of 2 to 4 logs, with two short branches along one axis. Each placement randomly decides
 * whether the map is read in its transposed orientation, and the mini tree is the fallback when
 * the full tree fails.
 */
package dallelin.terraqueous.common.worldgen.feature;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.chunk.BulkSectionAccess;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

import dallelin.terraqueous.api.plant.PlantAPI;

public class FeatureCherryTree extends FeatureTreeBase
{
	public FeatureCherryTree() { this(false); }
	
	public FeatureCherryTree(boolean doBlockNotifyOnPlace)
	{
		super(doBlockNotifyOnPlace, PlantAPI.TreeType.CHERRY);
		// The same notify flag and tree type go to the fallback mini tree.
		MINI_TREE = new FeatureMiniTreeBase(doBlockNotifyOnPlace, PlantAPI.TreeType.CHERRY);
	}
	
	@Override
	protected int getTreeWidth() { return 5; }
	
	@Override
	protected int getFoliageHeight() { return 5; }
	
	/**
	 * Trunk height is 2 to 4 logs.
	 */
	@Override
	protected int getTrunkHeight(RandomSource random) { return random.nextInt(3) + 2; }
	
	@Override
	protected byte getMapValue(int index) { return mapFoliage[index]; }
	
	@Override
	protected boolean placeTree(Set<BlockPos> changedBlocks, LevelReader world, BulkSectionAccess bulkAccess, RandomSource random, BlockPos position, BoundingBox boundingBox)
	{
		// Set before the base class reads the map, so the branch logs (values 2 and 3) turn with
		// the map and still run along their length.
		this.rotateMap = random.nextBoolean();
		return super.placeTree(changedBlocks, world, bulkAccess, random, position, boundingBox);
	}
	
	/**
	 * 5 layers of 5 by 5 from the lowest up, 125 entries.
	 */
	private static final byte[] mapFoliage = new byte[] {
		0, 0, 0, 0, 0,
		0, 6, 6, 6, 0,
		0, 6, 1, 6, 0,
		0, 6, 6, 6, 0,
		0, 0, 0, 0, 0,
		
		0, 6, 6, 6, 0,
		6, 5, 5, 5, 6,
		6, 5, 1, 5, 6,
		6, 5, 5, 5, 6,
		0, 6, 6, 6, 0,
		
		6, 6, 6, 6, 6,
		6, 5, 5, 5, 6,
		6, 2, 4, 2, 6,
		6, 5, 5, 5, 6,
		6, 6, 6, 6, 6,
		
		0, 6, 6, 6, 0,
		6, 5, 5, 5, 6,
		6, 5, 5, 5, 6,
		6, 5, 5, 5, 6,
		0, 6, 6, 6, 0,
		
		0, 0, 0, 0, 0,
		0, 0, 6, 0, 0,
		0, 6, 6, 6, 0,
		0, 0, 6, 0, 0,
		0, 0, 0, 0, 0
	};
}
