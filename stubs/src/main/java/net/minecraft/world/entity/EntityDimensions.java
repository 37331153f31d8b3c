/*
 * Stand-in for the Minecraft host record EntityDimensions: an entity's width and height, its eye
 * at 85% of the height, and whether it scales. It holds only the members the mod calls.
 */
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public record EntityDimensions(float width, float height, float eyeHeight, boolean fixed)
{
	public static EntityDimensions scalable(float width, float height)
	{
		return new EntityDimensions(width, height, height * 0.85F, false);
	}

	public static EntityDimensions fixed(float width, float height)
	{
		return new EntityDimensions(width, height, height * 0.85F, true);
	}

	/**
	 * The box standing on the position, centred on it across.
	 */
	public AABB makeBoundingBox(Vec3 pos)
	{
		double half = this.width / 2.0F;
		return new AABB(pos.x - half, pos.y, pos.z - half, pos.x + half, pos.y + this.height, pos.z + half);
	}
}
