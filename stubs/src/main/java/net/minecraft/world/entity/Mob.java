/*
 * Stand-in for the Minecraft host class Mob. It holds only the members the mod calls and the
 * fields the mod's accessor reads.
 */
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity
{
	protected final GoalSelector goalSelector = new GoalSelector();

	protected Mob(EntityType<? extends Mob> type, Level level)
	{
		super(type, level);
	}
}
