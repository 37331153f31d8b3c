/*
 * Configures a mini coconut tree as a 3-wide, 5-tall grid for the shared mini-tree placement, with
 * no extra post-processing.
 */
package dallelin.terraqueous.common.worldgen.feature;

import dallelin.terraqueous.api.plant.PlantAPI;

public class FeatureMiniCoconutTree extends FeatureMiniTreeBase
{
	public FeatureMiniCoconutTree(boolean doBlockNotifyOnPlace)
	{
		super(doBlockNotifyOnPlace, PlantAPI.TreeType.COCONUT);
	}
	
	@Override
	protected int getTreeWidth()
	{
		return 3;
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
	
	/**
	 * 45 entries: five layers of 3 by 3, one row per Z step.
	 */
	private static final byte[] mapMiniTree = new byte[]
	{
		0, 0, 0,
		0, 1, 0,
		0, 0, 0,
		
		0, 0, 0,
		0, 1, 0,
		0, 0, 0,
		
		0, 5, 0,
		5, 1, 5,
		0, 5, 0,
		
		5, 5, 5,
		5, 4, 5,
		5, 5, 5,
		
		0, 0, 0,
		0, 5, 0,
		0, 0, 0
	};
}
