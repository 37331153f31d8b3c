/*
 * Stand-in for the NeoForge event LivingEvent: something happening to a living entity. It holds
 * only the members the mod calls.
 */
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.event.entity.EntityEvent;

public abstract class LivingEvent extends EntityEvent
{
	private final LivingEntity livingEntity;

	public LivingEvent(LivingEntity entity)
	{
		super(entity);
		this.livingEntity = entity;
	}

	@Override
	public LivingEntity getEntity()
	{
		return this.livingEntity;
	}
}
