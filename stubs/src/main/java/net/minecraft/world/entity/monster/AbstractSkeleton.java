/*
 * Stand-in for the Minecraft host class AbstractSkeleton. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class AbstractSkeleton extends Monster
{
	protected AbstractSkeleton(EntityType<? extends AbstractSkeleton> type, Level level)
	{
		super(type, level);
	}
}
