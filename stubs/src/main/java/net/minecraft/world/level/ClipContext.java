/*
 * Stand-in for the Minecraft host class ClipContext: a ray from one point to another, and which
 * fluids stop it. It holds only the members the mod calls.
 */
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClipContext
{
	private final Vec3 from;
	private final Vec3 to;
	private final Fluid fluid;

	public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity)
	{
		this.from = from;
		this.to = to;
		this.fluid = fluid;
	}

	public Vec3 getFrom()
	{
		return this.from;
	}

	public Vec3 getTo()
	{
		return this.to;
	}

	public Fluid fluid()
	{
		return this.fluid;
	}

	public enum Block
	{
		COLLIDER,
		OUTLINE;
	}

	public enum Fluid
	{
		NONE,
		SOURCE_ONLY,
		ANY;
	}
}
