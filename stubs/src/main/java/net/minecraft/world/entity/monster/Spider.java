/*
 * Stand-in for the Minecraft host class Spider. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Spider extends Monster
{
	public Spider(EntityType<? extends Spider> type, Level level)
	{
		super(type, level);
	}
}
