/*
 * Stand-in for the Minecraft host class AbstractPiglin. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public abstract class AbstractPiglin extends Monster
{
	public AbstractPiglin(EntityType<? extends AbstractPiglin> type, Level level)
	{
		super(type, level);
	}
}
