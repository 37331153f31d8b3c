/*
 * Stand-in for the Minecraft host class EnderMan. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EnderMan extends Monster
{
	public EnderMan(EntityType<? extends EnderMan> type, Level level)
	{
		super(type, level);
	}
}
