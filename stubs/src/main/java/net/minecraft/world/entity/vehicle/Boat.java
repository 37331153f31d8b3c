/*
 * Stand-in for the Minecraft host class Boat. With NeoForge, a boat asks the fluid whether it can
 * float on it; the stand-in's boats float on water. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class Boat extends Entity
{
	public Boat(EntityType<? extends Boat> type, Level level)
	{
		super(type, level);
	}

	public boolean canBoatInFluid(FluidState state)
	{
		return state.getType() == Fluids.WATER;
	}

	private int hurtTime;
	private int hurtDir = 1;
	private float damage;
	private float bubbleAngle;
	private float bubbleAngleO;

	public int getHurtTime()
	{
		return this.hurtTime;
	}

	public void setHurtTime(int hurtTime)
	{
		this.hurtTime = hurtTime;
	}

	public int getHurtDir()
	{
		return this.hurtDir;
	}

	public void setHurtDir(int hurtDir)
	{
		this.hurtDir = hurtDir;
	}

	public float getDamage()
	{
		return this.damage;
	}

	public void setDamage(float damage)
	{
		this.damage = damage;
	}

	/**
	 * The tilt from a bubble column, between last tick's and this tick's.
	 */
	public float getBubbleAngle(float partialTicks)
	{
		return this.bubbleAngleO + (this.bubbleAngle - this.bubbleAngleO) * partialTicks;
	}

	public void setBubbleAngle(float bubbleAngle)
	{
		this.bubbleAngleO = this.bubbleAngle;
		this.bubbleAngle = bubbleAngle;
	}
}
