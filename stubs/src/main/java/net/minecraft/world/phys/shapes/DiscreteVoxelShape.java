/*
 * Stand-in for the Minecraft host class DiscreteVoxelShape: a grid of filled cells. It holds only
 * the members the mod calls.
 */
package net.minecraft.world.phys.shapes;

public abstract class DiscreteVoxelShape
{
	protected final int xSize;
	protected final int ySize;
	protected final int zSize;

	protected DiscreteVoxelShape(int xSize, int ySize, int zSize)
	{
		this.xSize = xSize;
		this.ySize = ySize;
		this.zSize = zSize;
	}

	public abstract boolean isFull(int x, int y, int z);

	public abstract void fill(int x, int y, int z);
}
