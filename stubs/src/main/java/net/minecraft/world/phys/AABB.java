/*
 * Stand-in for the Minecraft host class AABB: an axis-aligned box. It holds only the members the
 * mod calls.
 */
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class AABB
{
	public final double minX;
	public final double minY;
	public final double minZ;
	public final double maxX;
	public final double maxY;
	public final double maxZ;

	public AABB(double x1, double y1, double z1, double x2, double y2, double z2)
	{
		this.minX = Math.min(x1, x2);
		this.minY = Math.min(y1, y2);
		this.minZ = Math.min(z1, z2);
		this.maxX = Math.max(x1, x2);
		this.maxY = Math.max(y1, y2);
		this.maxZ = Math.max(z1, z2);
	}

	public boolean contains(double x, double y, double z)
	{
		return x >= this.minX && x < this.maxX && y >= this.minY && y < this.maxY && z >= this.minZ && z < this.maxZ;
	}

	public AABB(BlockPos pos)
	{
		this(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
	}

	public AABB inflate(double x, double y, double z)
	{
		return new AABB(this.minX - x, this.minY - y, this.minZ - z, this.maxX + x, this.maxY + y, this.maxZ + z);
	}

	public boolean intersects(AABB other)
	{
		return this.minX < other.maxX && this.maxX > other.minX && this.minY < other.maxY && this.maxY > other.minY && this.minZ < other.maxZ && this.maxZ > other.minZ;
	}

	public AABB(Vec3 start, Vec3 end)
	{
		this(start.x, start.y, start.z, end.x, end.y, end.z);
	}

	/**
	 * Stretches the box toward the given direction only.
	 */
	public AABB expandTowards(double x, double y, double z)
	{
		return new AABB(x < 0 ? this.minX + x : this.minX, y < 0 ? this.minY + y : this.minY, z < 0 ? this.minZ + z : this.minZ,
				x > 0 ? this.maxX + x : this.maxX, y > 0 ? this.maxY + y : this.maxY, z > 0 ? this.maxZ + z : this.maxZ);
	}
}
