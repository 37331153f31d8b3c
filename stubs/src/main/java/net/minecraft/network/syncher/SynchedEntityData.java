/*
 * Stand-in for the Minecraft host class SynchedEntityData: an entity's values kept in step with
 * clients, by accessor. Ids are counted per entity class, its superclasses' ids first. It holds
 * only the members the mod calls.
 */
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SynchedEntityData
{
	private static final Map<Class<?>, Integer> ENTITY_ID_POOL = new HashMap<>();

	private final Map<Integer, Object> items;

	private SynchedEntityData(Map<Integer, Object> items)
	{
		this.items = items;
	}

	public static <T> EntityDataAccessor<T> defineId(Class<?> clazz, EntityDataSerializer<T> serializer)
	{
		synchronized (ENTITY_ID_POOL)
		{
			int id;
			if (ENTITY_ID_POOL.containsKey(clazz)) id = ENTITY_ID_POOL.get(clazz) + 1;
			else
			{
				// The first id of a class follows the last one its superclasses took.
				int parent = -1;
				for (Class<?> superclass = clazz.getSuperclass(); superclass != null; superclass = superclass.getSuperclass())
					if (ENTITY_ID_POOL.containsKey(superclass))
					{
						parent = ENTITY_ID_POOL.get(superclass);
						break;
					}
				id = parent + 1;
			}
			ENTITY_ID_POOL.put(clazz, id);
			return new EntityDataAccessor<>(id, serializer);
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T get(EntityDataAccessor<T> accessor)
	{
		if (!this.items.containsKey(accessor.id())) throw new IllegalArgumentException("Data value id is unknown: " + accessor.id());
		return (T) this.items.get(accessor.id());
	}

	public <T> void set(EntityDataAccessor<T> accessor, T value)
	{
		if (!this.items.containsKey(accessor.id())) throw new IllegalArgumentException("Data value id is unknown: " + accessor.id());
		this.items.put(accessor.id(), value);
	}

	public static class Builder
	{
		private final Map<Integer, Object> items = new LinkedHashMap<>();

		public <T> Builder define(EntityDataAccessor<T> accessor, T value)
		{
			if (this.items.containsKey(accessor.id())) throw new IllegalArgumentException("Duplicate id value for " + accessor.id() + "!");
			this.items.put(accessor.id(), value);
			return this;
		}

		public SynchedEntityData build()
		{
			return new SynchedEntityData(this.items);
		}
	}
}
