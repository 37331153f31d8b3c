/*
 * Stand-in for the Minecraft host class EnderDragon. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class EnderDragon extends Mob
{
	public EnderDragon(EntityType<? extends EnderDragon> type, Level level)
	{
		super(type, level);
	}
}
