/*
 * Stand-in for the NeoForge class DamageContainer: one instance of damage, its source, the amount
 * it started with and the amount it has now. It holds only the members the mod calls.
 */
package net.neoforged.neoforge.common.damagesource;

import net.minecraft.world.damagesource.DamageSource;

public class DamageContainer
{
	private final DamageSource source;
	private final float originalDamage;
	private float newDamage;

	public DamageContainer(DamageSource source, float originalDamage)
	{
		this.source = source;
		this.originalDamage = originalDamage;
		this.newDamage = originalDamage;
	}

	public DamageSource getSource()
	{
		return this.source;
	}

	public float getOriginalDamage()
	{
		return this.originalDamage;
	}

	public float getNewDamage()
	{
		return this.newDamage;
	}

	public void setNewDamage(float damage)
	{
		this.newDamage = damage;
	}
}
