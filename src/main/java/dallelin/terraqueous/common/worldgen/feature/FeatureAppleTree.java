/*
 * Apple tree feature: supplies the width, foliage height, trunk height and a foliage map through
 * FeatureTreeBase overrides, and creates a mini-tree variant with the same tree type and notify
 * flag.
 */
package dallelin.terraqueous.common.worldgen.feature;

import net.minecraft.util.RandomSource;

import dallelin.terraqueous.api.plant.PlantAPI;

public class FeatureAppleTree extends FeatureTreeBase
{
	/**
	 * The no-argument form, used when the feature is registered, turns block notification off.
	 */
	public FeatureAppleTree()
	{ this(false); }

	public FeatureAppleTree(boolean doBlockNotifyOnPlace)
	{
		super(doBlockNotifyOnPlace, PlantAPI.TreeType.APPLE);
		this.MINI_TREE = new FeatureMiniTreeBase(doBlockNotifyOnPlace, PlantAPI.TreeType.APPLE);
	}

	@Override
	protected int getTreeWidth()
	{ return 5; }

	@Override
	protected int getFoliageHeight()
	{ return 4; }

	/**
	 * nextInt(3) yields 0 to 2, so the trunk height is 2, 3 or 4.
	 */
	@Override
	protected int getTrunkHeight(final RandomSource rand)
	{ return rand.nextInt(3) + 2; }

	/**
	 * Reads the table directly, so an index outside it throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	protected byte getMapValue(final int index)
	{ return mapFoliage[index]; }

	private static final byte[] mapFoliage = new byte[]
	{
		0, 0, 0, 0, 0, 0, 6, 6, 6,
		0, 0, 6, 1, 6, 0, 0, 6, 6,
		6, 0, 0, 0, 0, 0, 0, 0, 6,
		6, 6, 0, 6, 5, 5, 5, 6, 6,
		5, 1, 5, 6, 6, 5, 5, 5, 6,
		0, 6, 6, 6, 0, 0, 6, 6, 6,
		0, 6, 5, 5, 5, 6, 6, 5, 4,
		5, 6, 6, 5, 5, 5, 6, 0, 6,
		6, 6, 0, 0, 0, 0, 0, 0, 0,
		6, 6, 6, 0, 0, 6, 6, 6, 0,
		0, 6, 6, 6, 0, 0, 0, 0, 0,
		0
	};
}
