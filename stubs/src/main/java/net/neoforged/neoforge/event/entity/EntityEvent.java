/*
 * Stand-in for the NeoForge event EntityEvent: something happening to an entity. It holds only the
 * members the mod calls.
 */
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;

public abstract class EntityEvent extends Event
{
	private final Entity entity;

	public EntityEvent(Entity entity)
	{
		this.entity = entity;
	}

	public Entity getEntity()
	{
		return this.entity;
	}
}
