/*
 * Stand-in for the Minecraft host class Piglin. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Piglin extends AbstractPiglin
{
	public Piglin(EntityType<? extends Piglin> type, Level level)
	{
		super(type, level);
	}
}
