/*
 * Describes a plum tree for the shared tree generator: a 5-wide, 7-layer foliage map above a trunk
 * of 1 to 3 logs. It never changes rotateMap, so its map is always read in the default
 * orientation, with the mini tree as the fallback.
 */
package dallelin.terraqueous.common.worldgen.feature;

import net.minecraft.util.RandomSource;

import dallelin.terraqueous.api.plant.PlantAPI;

public class FeaturePlumTree extends FeatureTreeBase
{
	public FeaturePlumTree() { this(false); }
	
	public FeaturePlumTree(boolean doBlockNotifyOnPlace)
	{
		super(doBlockNotifyOnPlace, PlantAPI.TreeType.PLUM);
		// Set after the base constructor, which leaves it unassigned; the base place method tries
		// it only when the full tree fails.
		MINI_TREE = new FeatureMiniTreeBase(doBlockNotifyOnPlace, PlantAPI.TreeType.PLUM);
	}
	
	@Override
	protected int getTreeWidth() { return 5; }
	
	@Override
	protected int getFoliageHeight() { return 7; }
	
	@Override
	protected int getTrunkHeight(RandomSource random) { return random.nextInt(3) + 1; }
	
	@Override
	protected byte getMapValue(int index) { return mapFoliage[index]; }
	
	/**
	 * Seven 5 by 5 layers from the lowest up, 175 entries; getFoliageHeight must equal the layer
	 * count or the base loops read past or short of the array.
	 */
	private static final byte[] mapFoliage = new byte[] {
		0, 0, 0, 0, 0,
		0, 0, 6, 0, 0,
		0, 6, 1, 6, 0,
		0, 0, 6, 0, 0,
		0, 0, 0, 0, 0,
		
		0, 6, 6, 6, 0,
		6, 5, 5, 5, 6,
		6, 5, 1, 5, 6,
		6, 5, 5, 5, 6,
		0, 6, 6, 6, 0,
		
		6, 6, 6, 6, 6,
		6, 5, 5, 5, 6,
		6, 5, 1, 5, 6,
		6, 5, 5, 5, 6,
		6, 6, 6, 6, 6,
		
		0, 6, 6, 6, 0,
		6, 5, 5, 5, 6,
		6, 5, 1, 5, 6,
		6, 5, 5, 5, 6,
		0, 6, 6, 6, 0,
		
		0, 0, 0, 0, 0,
		0, 6, 6, 6, 0,
		0, 6, 4, 6, 0,
		0, 6, 6, 6, 0,
		0, 0, 0, 0, 0,
		
		0, 0, 0, 0, 0,
		0, 0, 6, 0, 0,
		0, 6, 5, 6, 0,
		0, 0, 6, 0, 0,
		0, 0, 0, 0, 0,
		
		0, 0, 0, 0, 0,
		0, 0, 0, 0, 0,
		0, 0, 6, 0, 0,
		0, 0, 0, 0, 0,
		0, 0, 0, 0, 0
	};
}
