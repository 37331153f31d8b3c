/*
 * Stand-in for the NeoForge event EntityStruckByLightningEvent: posted when lightning strikes an
 * entity; cancelling it spares the entity. It holds only the members the mod calls.
 */
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.neoforged.bus.api.ICancellableEvent;

public class EntityStruckByLightningEvent extends EntityEvent implements ICancellableEvent
{
	private final LightningBolt lightning;

	public EntityStruckByLightningEvent(Entity entity, LightningBolt lightning)
	{
		super(entity);
		this.lightning = lightning;
	}

	public LightningBolt getLightning()
	{
		return this.lightning;
	}
}
