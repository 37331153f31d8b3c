/*
 * Stand-in for the Minecraft host class Bat. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.ambient;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Bat extends Mob
{
	public Bat(EntityType<? extends Bat> type, Level level)
	{
		super(type, level);
	}
}
