/*
 * Stand-in for the Minecraft host class Skeleton. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Skeleton extends AbstractSkeleton
{
	public Skeleton(EntityType<? extends Skeleton> type, Level level)
	{
		super(type, level);
	}
}
