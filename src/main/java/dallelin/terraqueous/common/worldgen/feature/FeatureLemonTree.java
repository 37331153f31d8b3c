/*
 * Defines a lemon tree for the shared tree generator: a 5-wide canopy map, a trunk of random
 * height, three foliage layers, and a mini lemon tree variant stored in MINI_TREE.
 */
package dallelin.terraqueous.common.worldgen.feature;

import net.minecraft.util.RandomSource;

import dallelin.terraqueous.api.plant.PlantAPI;

public class FeatureLemonTree extends FeatureTreeBase
{
	public FeatureLemonTree()
	{
		this(false);
	}
	
	public FeatureLemonTree(boolean doBlockNotifyOnPlace)
	{
		super(doBlockNotifyOnPlace, PlantAPI.TreeType.LEMON);
		this.MINI_TREE = new FeatureMiniTreeBase(doBlockNotifyOnPlace, PlantAPI.TreeType.LEMON);
	}

	@Override
	protected int getTreeWidth()
	{
		return 5;
	}

	@Override
	protected int getTrunkHeight(RandomSource random)
	{
		// Yields 1, 2 or 3.
		return random.nextInt(3) + 1;
	}

	@Override
	protected int getFoliageHeight()
	{
		return 3;
	}
	
	@Override
	protected byte getMapValue(int index)
	{
		return mapFoliage[index];
	}

	/**
	 * 75 entries: three layers of 5 by 5, matching the width and the foliage height returned
	 * above.
	 */
	private static final byte[] mapFoliage = new byte[]
	{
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
		0, 0, 0, 0, 0,
		0, 0, 6, 0, 0,
		0, 0, 0, 0, 0,
		0, 0, 0, 0, 0
	};
}
