/*
 * Describes an orange tree for the shared tree generator: a 5-wide, 5-layer foliage map over a
 * trunk of 1 to 3 logs. Each placement randomly decides whether the map is read in its transposed
 * orientation, and the mini tree is the fallback when the full tree fails.
 */
package dallelin.terraqueous.common.worldgen.feature;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.chunk.BulkSectionAccess;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

import dallelin.terraqueous.api.plant.PlantAPI;

public class FeatureOrangeTree extends FeatureTreeBase
{
	public FeatureOrangeTree() { this(false); }
	
	public FeatureOrangeTree(boolean doBlockNotifyOnPlace)
	{
		super(doBlockNotifyOnPlace, PlantAPI.TreeType.ORANGE);
		// Assigned after the base constructor returns, so it is ready before any placement can
		// fall back to it.
		MINI_TREE = new FeatureMiniTreeBase(doBlockNotifyOnPlace, PlantAPI.TreeType.ORANGE);
	}
	
	@Override
	protected int getTreeWidth() { return 5; }
	
	@Override
	protected int getFoliageHeight() { return 5; }
	
	@Override
	protected int getTrunkHeight(RandomSource random) { return random.nextInt(3) + 1; }
	
	@Override
	protected byte getMapValue(int index) { return mapFoliage[index]; }
	
	@Override
	protected boolean placeTree(Set<BlockPos> changedBlocks, LevelReader world, BulkSectionAccess bulkAccess, RandomSource random, BlockPos position, BoundingBox boundingBox)
	{
		// Set before the base class reads the map, so getIndex and the axis cases of getBlockState
		// agree for the whole tree.
		this.rotateMap = random.nextBoolean();
		return super.placeTree(changedBlocks, world, bulkAccess, random, position, boundingBox);
	}
	
	private static final byte[] mapFoliage = new byte[] {
		0, 0, 6, 0, 0,
		0, 6, 6, 6, 0,
		6, 6, 1, 6, 6,
		0, 6, 6, 6, 0,
		0, 0, 6, 0, 0,
		
		6, 6, 5, 6, 6,
		6, 5, 5, 5, 6,
		6, 4, 4, 4, 6,
		6, 5, 5, 5, 6,
		6, 6, 5, 6, 6,
		
		0, 6, 6, 6, 0,
		6, 5, 5, 5, 6,
		6, 4, 5, 4, 6,
		6, 5, 5, 5, 6,
		0, 6, 6, 6, 0,
		
		0, 0, 0, 0, 0,
		0, 6, 6, 6, 0,
		0, 6, 5, 6, 0,
		0, 6, 6, 6, 0,
		0, 0, 0, 0, 0,
		
		0, 0, 0, 0, 0,
		0, 0, 6, 0, 0,
		0, 6, 6, 6, 0,
		0, 0, 6, 0, 0,
		0, 0, 0, 0, 0
	};
}
