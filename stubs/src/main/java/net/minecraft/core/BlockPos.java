/*
 * Stand-in for the Minecraft host class BlockPos: an integer position. It holds only the members
 * the mod calls.
 */
package net.minecraft.core;

public record BlockPos(int x, int y, int z)
{
	public int getX()
	{
		return this.x;
	}

	public int getY()
	{
		return this.y;
	}

	public int getZ()
	{
		return this.z;
	}
}
