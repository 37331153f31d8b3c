/*
 * Stand-in for the Minecraft host class HitResult: where a ray hit and what kind of thing. It
 * holds only the members the mod calls.
 */
package net.minecraft.world.phys;

public abstract class HitResult
{
	protected final Vec3 location;

	protected HitResult(Vec3 location)
	{
		this.location = location;
	}

	public Vec3 getLocation()
	{
		return this.location;
	}

	public abstract Type getType();

	public enum Type
	{
		MISS,
		BLOCK,
		ENTITY;
	}
}
