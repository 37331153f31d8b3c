/*
 * Stand-in for the NeoForge event EntityTickEvent: an entity's tick, posted on NeoForge's bus. It
 * holds only the part after the tick, which the stand-in Curios listens to.
 */
package net.neoforged.neoforge.event.tick;

import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.event.entity.EntityEvent;

public abstract class EntityTickEvent extends EntityEvent
{
	protected EntityTickEvent(Entity entity)
	{
		super(entity);
	}

	/**
	 * Posted after the entity has ticked.
	 */
	public static class Post extends EntityTickEvent
	{
		public Post(Entity entity)
		{
			super(entity);
		}
	}
}
