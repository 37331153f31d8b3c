/*
 * Stand-in for the Minecraft host class BitSetDiscreteVoxelShape: a grid of cells kept in a bit
 * set. It holds only the members the mod calls.
 */
package net.minecraft.world.phys.shapes;

import java.util.BitSet;

public class BitSetDiscreteVoxelShape extends DiscreteVoxelShape
{
	private final BitSet storage;

	public BitSetDiscreteVoxelShape(int xSize, int ySize, int zSize)
	{
		super(xSize, ySize, zSize);
		this.storage = new BitSet(xSize * ySize * zSize);
	}

	private int getIndex(int x, int y, int z)
	{
		return (x * this.ySize + y) * this.zSize + z;
	}

	@Override
	public boolean isFull(int x, int y, int z)
	{
		return this.storage.get(this.getIndex(x, y, z));
	}

	@Override
	public void fill(int x, int y, int z)
	{
		this.storage.set(this.getIndex(x, y, z));
	}
}
