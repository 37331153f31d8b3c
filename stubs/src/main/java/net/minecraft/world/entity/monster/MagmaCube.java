/*
 * Stand-in for the Minecraft host class MagmaCube. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MagmaCube extends Slime
{
	public MagmaCube(EntityType<? extends MagmaCube> type, Level level)
	{
		super(type, level);
	}
}
