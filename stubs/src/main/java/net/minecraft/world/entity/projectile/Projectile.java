/*
 * Stand-in for the Minecraft host class Projectile: an entity with an owner that is shot along a
 * direction. Shooting sets its movement; nothing flies by itself. It holds only the members the
 * mod calls.
 */
package net.minecraft.world.entity.projectile;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity
{
	private Entity owner;
	private Vec3 deltaMovement = Vec3.ZERO;

	protected Projectile(EntityType<? extends Projectile> type, Level level)
	{
		super(type, level);
	}

	public void setOwner(Entity owner)
	{
		this.owner = owner;
	}

	public Entity getOwner()
	{
		return this.owner;
	}

	public Vec3 getDeltaMovement()
	{
		return this.deltaMovement;
	}

	/**
	 * Sets the movement to the given direction, normalised and scaled by the velocity. The stand-in
	 * adds no inaccuracy spread.
	 */
	public void shoot(double x, double y, double z, float velocity, float inaccuracy)
	{
		double length = Math.sqrt(x * x + y * y + z * z);
		Vec3 direction = length == 0.0D ? Vec3.ZERO : new Vec3(x / length, y / length, z / length);
		this.deltaMovement = direction.scale(velocity);
		this.setYRot((float) (Mth.atan2(direction.x, direction.z) * (180.0D / Math.PI)));
		this.setXRot((float) (Mth.atan2(direction.y, Math.sqrt(direction.x * direction.x + direction.z * direction.z)) * (180.0D / Math.PI)));
	}

	/**
	 * Shoots along the pitch and yaw given in degrees, the pitch raised by the offset.
	 */
	public void shootFromRotation(Entity shooter, float x, float y, float z, float velocity, float inaccuracy)
	{
		float f = -Mth.sin(y * ((float) Math.PI / 180.0F)) * Mth.cos(x * ((float) Math.PI / 180.0F));
		float f1 = -Mth.sin((x + z) * ((float) Math.PI / 180.0F));
		float f2 = Mth.cos(y * ((float) Math.PI / 180.0F)) * Mth.cos(x * ((float) Math.PI / 180.0F));
		this.shoot(f, f1, f2, velocity, inaccuracy);
	}
}
