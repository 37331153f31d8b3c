/*
 * Stand-in for the Minecraft host class ExperienceOrb: experience lying in the world. It holds only
 * the members the mod calls.
 */
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity
{
	private int value;

	public ExperienceOrb(Level level, double x, double y, double z, int value)
	{
		super(null, level);
		this.setPos(x, y, z);
		this.value = value;
	}

	public int getValue()
	{
		return this.value;
	}

	/**
	 * Drops the amount at the position; the stand-in keeps it in one orb.
	 */
	public static void award(ServerLevel level, Vec3 pos, int amount)
	{
		if (amount > 0) level.addFreshEntity(new ExperienceOrb(level, pos.x, pos.y, pos.z, amount));
	}
}
