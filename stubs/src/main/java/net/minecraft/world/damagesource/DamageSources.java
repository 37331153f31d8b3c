/*
 * Stand-in for the Minecraft host class DamageSources: the vanilla kinds of damage an entity can be
 * dealt. It holds only the members the mod calls.
 */
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;

public class DamageSources
{
	private static final DamageSource ON_FIRE = new DamageSource(Holder.direct(new DamageType("onFire", 0.0F)), null);
	private static final DamageSource GENERIC = new DamageSource(Holder.direct(new DamageType("generic", 0.0F)), null);

	public DamageSource onFire()
	{
		return ON_FIRE;
	}

	public DamageSource generic()
	{
		return GENERIC;
	}

	private static final DamageSource CACTUS = new DamageSource(Holder.direct(new DamageType("cactus", 0.1F)), null);

	public DamageSource cactus()
	{
		return CACTUS;
	}

	private static final DamageSource FALL = new DamageSource(Holder.direct(new DamageType("fall", 0.0F)), null);

	public DamageSource fall()
	{
		return FALL;
	}
}
