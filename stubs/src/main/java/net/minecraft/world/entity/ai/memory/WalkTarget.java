/*
 * Stand-in for the Minecraft host class WalkTarget: where a mob walks, how fast and how close it
 * needs to get. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.ai.memory;

import net.minecraft.world.entity.ai.behavior.PositionTracker;

public class WalkTarget
{
	private final PositionTracker target;
	private final float speedModifier;
	private final int closeEnoughDist;

	public WalkTarget(PositionTracker target, float speedModifier, int closeEnoughDist)
	{
		this.target = target;
		this.speedModifier = speedModifier;
		this.closeEnoughDist = closeEnoughDist;
	}

	public PositionTracker getTarget()
	{
		return this.target;
	}

	public float getSpeedModifier()
	{
		return this.speedModifier;
	}

	public int getCloseEnoughDist()
	{
		return this.closeEnoughDist;
	}
}
