/*
 * Stand-in for the Minecraft host class Silverfish. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Silverfish extends Monster
{
	public Silverfish(EntityType<? extends Silverfish> type, Level level)
	{
		super(type, level);
	}
}
