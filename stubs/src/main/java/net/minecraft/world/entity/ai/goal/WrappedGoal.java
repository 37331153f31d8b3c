/*
 * Stand-in for the Minecraft host class WrappedGoal. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal
{

	private final int priority;
	private final Goal goal;

	public WrappedGoal(int priority, Goal goal)
	{
		this.priority = priority;
		this.goal = goal;
	}

	public Goal getGoal()
	{
		return this.goal;
	}

	public int getPriority()
	{
		return this.priority;
	}
}
