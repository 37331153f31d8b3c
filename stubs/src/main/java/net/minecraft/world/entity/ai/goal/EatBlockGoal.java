/*
 * Stand-in for the Minecraft host class EatBlockGoal: a grazing mob's goal of eating the grass it
 * stands on. The stand-in never starts it. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class EatBlockGoal extends Goal
{
	private final Mob mob;

	public EatBlockGoal(Mob mob)
	{
		this.mob = mob;
	}

	@Override
	public boolean canUse()
	{
		return false;
	}

	private int eatAnimationTick;

	public int getEatAnimationTick()
	{
		return this.eatAnimationTick;
	}
}
