/*
 * Stand-in for the Minecraft host class ExperienceOrb: an orb worth some experience. It keeps the
 * value and holds only the members the mod calls.
 */
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity
{
	private int value;

	public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level)
	{
		super(type, level);
	}

	public ExperienceOrb(Level level, double x, double y, double z, int value)
	{
		this(EntityType.EXPERIENCE_ORB, level);
		this.setPos(x, y, z);
		this.value = value;
	}

	public int getValue()
	{
		return this.value;
	}

	/**
	 * The largest orb size that fits in the experience, as the game splits experience into orbs.
	 */
	public static int getExperienceValue(int expValue)
	{
		if (expValue >= 2477) return 2477;
		if (expValue >= 1237) return 1237;
		if (expValue >= 617) return 617;
		if (expValue >= 307) return 307;
		if (expValue >= 149) return 149;
		if (expValue >= 73) return 73;
		if (expValue >= 37) return 37;
		if (expValue >= 17) return 17;
		if (expValue >= 7) return 7;
		return expValue >= 3 ? 3 : 1;
	}

	/**
	 * Drops the amount at the position; the stand-in keeps it in one orb.
	 */
	public static void award(ServerLevel level, Vec3 pos, int amount)
	{
		if (amount > 0) level.addFreshEntity(new ExperienceOrb(level, pos.x, pos.y, pos.z, amount));
	}
}
