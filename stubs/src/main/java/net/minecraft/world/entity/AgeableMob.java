/*
 * Stand-in for the Minecraft host class AgeableMob: a mob with an age, below zero while it is a
 * baby. It holds only the members the mod calls.
 */
package net.minecraft.world.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob
{
	protected AgeableMob(EntityType<? extends AgeableMob> type, Level level)
	{
		super(type, level);
	}

	private int age;

	public int getAge()
	{
		return this.age;
	}

	public void setAge(int age)
	{
		this.age = age;
	}

	@Override
	public boolean isBaby()
	{
		return this.age < 0;
	}

	/**
	 * Moves the age on by the given seconds, never past adulthood (zero).
	 */
	public void ageUp(int amount, boolean forced)
	{
		this.setAge(Math.min(this.age + amount * 20, 0));
	}
}
