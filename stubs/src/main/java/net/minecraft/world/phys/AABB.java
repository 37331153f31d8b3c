/*
 * Stand-in for the Minecraft host class AABB: an axis-aligned box. It holds only the members the
 * mod calls.
 */
package net.minecraft.world.phys;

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

	public AABB(Vec3 start, Vec3 end)
	{
		this(start.x, start.y, start.z, end.x, end.y, end.z);
	}
}
