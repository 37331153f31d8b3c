/*
 * Stand-in for the Minecraft host class WitherSkeleton. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class WitherSkeleton extends AbstractSkeleton
{
	public WitherSkeleton(EntityType<? extends WitherSkeleton> type, Level level)
	{
		super(type, level);
	}
}
