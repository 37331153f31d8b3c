/*
 * Stand-in for the NeoForge event LivingDamageEvent: damage a living entity takes, through the
 * damage container that carries it. Pre is posted before the damage is applied, and the amount
 * set on it is the amount applied. It holds only the members the mod calls.
 */
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.common.damagesource.DamageContainer;

public abstract class LivingDamageEvent extends LivingEvent
{
	private LivingDamageEvent(LivingEntity entity)
	{
		super(entity);
	}

	public static class Pre extends LivingDamageEvent
	{
		private final DamageContainer container;

		public Pre(LivingEntity entity, DamageContainer container)
		{
			super(entity);
			this.container = container;
		}

		public DamageContainer getContainer()
		{
			return this.container;
		}

		public DamageSource getSource()
		{
			return this.container.getSource();
		}

		public float getOriginalDamage()
		{
			return this.container.getOriginalDamage();
		}

		public float getNewDamage()
		{
			return this.container.getNewDamage();
		}

		public void setNewDamage(float newDamage)
		{
			this.container.setNewDamage(newDamage);
		}
	}
}
