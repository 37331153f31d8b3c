/*
 * Stand-in for the Minecraft host class MappedRegistry: entries kept by id in the order they are
 * registered, with an optional default for unknown ids. It holds only the members the mod calls.
 */
package net.minecraft.core;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> implements Registry<T>
{
	private final ResourceKey<? extends Registry<T>> key;
	private final ResourceLocation defaultKey;
	private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
	private final List<T> byNumber = new ArrayList<>();

	public MappedRegistry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultKey)
	{
		this.key = key;
		this.defaultKey = defaultKey;
	}

	public void register(ResourceLocation id, T value)
	{
		if (this.byId.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + this.key.location());
		this.byId.put(id, value);
		this.byValue.put(value, id);
		this.byNumber.add(value);
	}

	@Override
	public ResourceKey<? extends Registry<T>> key()
	{
		return this.key;
	}

	@Override
	public ResourceLocation getKey(T value)
	{
		ResourceLocation id = this.byValue.get(value);
		return id == null ? this.defaultKey : id;
	}

	@Override
	public T get(ResourceLocation id)
	{
		T value = this.byId.get(id);
		return value == null && this.defaultKey != null ? this.byId.get(this.defaultKey) : value;
	}

	@Override
	public int getId(T value)
	{
		return this.byNumber.indexOf(value);
	}

	@Override
	public T byId(int id)
	{
		return id >= 0 && id < this.byNumber.size() ? this.byNumber.get(id) : this.get(this.defaultKey);
	}

	@Override
	public boolean containsKey(ResourceLocation id)
	{
		return this.byId.containsKey(id);
	}

	@Override
	public Iterator<T> iterator()
	{
		return this.byNumber.iterator();
	}

	private final Map<ResourceLocation, Holder.Reference<T>> holders = new LinkedHashMap<>();

	/**
	 * One holder per entry, made when first asked for and bound to the entry's key.
	 */
	@Override
	public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key)
	{
		T value = this.byId.get(key.location());
		if (value == null) throw new IllegalStateException("Missing key in " + this.key.location() + ": " + key.location());
		return this.holders.computeIfAbsent(key.location(), id ->
		{
			Holder.Reference<T> holder = new Holder.Reference<>(value);
			holder.bindKey(key);
			return holder;
		});
	}
}
