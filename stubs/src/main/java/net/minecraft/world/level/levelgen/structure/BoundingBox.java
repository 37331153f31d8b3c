/*
 * Stand-in for the Minecraft host class BoundingBox: an inclusive integer box that can be moved
 * and grown in place. It holds only the members the mod calls.
 */
package net.minecraft.world.level.levelgen.structure;

import java.util.Objects;

import net.minecraft.core.BlockPos;

public class BoundingBox
{
	private int minX;
	private int minY;
	private int minZ;
	private int maxX;
	private int maxY;
	private int maxZ;

	/**
	 * Minecraft's constructor reorders inverted bounds so that each min is at most its max; this
	 * stub keeps the bounds as given, so a span can come out zero or negative.
	 */
	public BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ)
	{
		this.minX = minX;
		this.minY = minY;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxY = maxY;
		this.maxZ = maxZ;
	}

	public int minX() { return this.minX; }
	public int minY() { return this.minY; }
	public int minZ() { return this.minZ; }
	public int maxX() { return this.maxX; }
	public int maxY() { return this.maxY; }
	public int maxZ() { return this.maxZ; }

	public int getXSpan() { return this.maxX - this.minX + 1; }
	public int getYSpan() { return this.maxY - this.minY + 1; }
	public int getZSpan() { return this.maxZ - this.minZ + 1; }

	/**
	 * Shifts this box by the position taken as an offset.
	 */
	public BoundingBox move(BlockPos offset)
	{
		return this.move(offset.getX(), offset.getY(), offset.getZ());
	}

	public BoundingBox move(int x, int y, int z)
	{
		this.minX += x;
		this.minY += y;
		this.minZ += z;
		this.maxX += x;
		this.maxY += y;
		this.maxZ += z;
		return this;
	}

	public BoundingBox moved(int x, int y, int z)
	{
		return new BoundingBox(this.minX + x, this.minY + y, this.minZ + z, this.maxX + x, this.maxY + y, this.maxZ + z);
	}

	/**
	 * Grows this box to hold the position.
	 */
	public BoundingBox encapsulate(BlockPos pos)
	{
		this.minX = Math.min(this.minX, pos.getX());
		this.minY = Math.min(this.minY, pos.getY());
		this.minZ = Math.min(this.minZ, pos.getZ());
		this.maxX = Math.max(this.maxX, pos.getX());
		this.maxY = Math.max(this.maxY, pos.getY());
		this.maxZ = Math.max(this.maxZ, pos.getZ());
		return this;
	}

	public boolean isInside(BlockPos pos)
	{
		return pos.getX() >= this.minX && pos.getX() <= this.maxX && pos.getY() >= this.minY && pos.getY() <= this.maxY && pos.getZ() >= this.minZ && pos.getZ() <= this.maxZ;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof BoundingBox box && box.minX == this.minX && box.minY == this.minY && box.minZ == this.minZ && box.maxX == this.maxX && box.maxY == this.maxY && box.maxZ == this.maxZ;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(this.minX, this.minY, this.minZ, this.maxX, this.maxY, this.maxZ);
	}
}
