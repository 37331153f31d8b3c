/*
 * Stand-in for the Minecraft host class DamageSource: a kind of damage and the entities behind
 * it. It holds only the members the mod calls.
 */
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;

public class DamageSource
{
	private final Holder<DamageType> type;
	private final Entity causingEntity;
	private final Entity directEntity;

	public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity)
	{
		this.type = type;
		this.directEntity = directEntity;
		this.causingEntity = causingEntity;
	}

	public DamageSource(Holder<DamageType> type, Entity entity)
	{
		this(type, entity, entity);
	}

	public Holder<DamageType> typeHolder()
	{
		return this.type;
	}

	public DamageType type()
	{
		return this.type.value();
	}

	public Entity getEntity()
	{
		return this.causingEntity;
	}

	public Entity getDirectEntity()
	{
		return this.directEntity;
	}
}
