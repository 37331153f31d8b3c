/*
 * Stand-in for the Minecraft host class Goal: something a mob may set out to do. It holds only the
 * members the mod calls or overrides.
 */
package net.minecraft.world.entity.ai.goal;

public abstract class Goal
{
	public abstract boolean canUse();

	public boolean canContinueToUse()
	{
		return this.canUse();
	}

	public void start()
	{
	}

	public void stop()
	{
	}

	public void tick()
	{
	}
}
