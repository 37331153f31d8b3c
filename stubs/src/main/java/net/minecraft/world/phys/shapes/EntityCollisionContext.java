/*
 * Stand-in for the Minecraft host class EntityCollisionContext: a collision query made for an
 * entity, which it keeps. It holds only the members the mod calls.
 */
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public class EntityCollisionContext implements CollisionContext
{
	private final Entity entity;

	public EntityCollisionContext(Entity entity)
	{
		this.entity = entity;
	}

	public Entity getEntity()
	{
		return this.entity;
	}
}
