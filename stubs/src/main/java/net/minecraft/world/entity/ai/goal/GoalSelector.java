/*
 * Stand-in for the Minecraft host class GoalSelector: a mob's goals. It holds only the members the
 * mod calls and the fields the mod's accessor reads.
 */
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashSet;
import java.util.Set;
import dallelin.terraqueous.mixins.TA_Accessor_GoalSelector;

public class GoalSelector implements TA_Accessor_GoalSelector
{
	private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

	public void addGoal(int priority, Goal goal)
	{
		this.availableGoals.add(new WrappedGoal(priority, goal));
	}

	@Override
	public Set<WrappedGoal> getAvailableGoals()
	{
		return this.availableGoals;
	}
}
