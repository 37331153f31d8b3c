/*
 * Stand-in for the Minecraft host class Mob. It holds only the members the mod calls and the
 * fields the mod's accessor reads.
 */
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import dallelin.terraqueous.mixins.TA_Accessor_Mob;

public class Mob extends LivingEntity implements TA_Accessor_Mob
{
	protected final GoalSelector goalSelector = new GoalSelector();

	protected Mob(EntityType<? extends Mob> type, Level level)
	{
		super(type, level);
	}

	private final PathNavigation navigation = new PathNavigation();
	private int ateCount;

	public PathNavigation getNavigation()
	{
		return this.navigation;
	}

	/**
	 * Called when the mob has eaten a block; the stand-in counts the meals.
	 */
	public void ate()
	{
		this.ateCount++;
	}

	public int getAteCount()
	{
		return this.ateCount;
	}

	@Override
	public GoalSelector getGoalSelector()
	{
		return this.goalSelector;
	}
}
