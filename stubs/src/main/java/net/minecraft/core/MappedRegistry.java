/*
 * Stand-in for the Minecraft host class MappedRegistry: entries kept by id in the order they are
 * registered, with an optional default for unknown ids. It holds only the members the mod calls.
 */
package net.minecraft.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class MappedRegistry<T> implements Registry<T>
{
	private final ResourceKey<? extends Registry<T>> key;
	private final ResourceLocation defaultKey;
	private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
	private final List<T> byNumber = new ArrayList<>();
	private final Map<ResourceLocation, Holder.Reference<T>> holders = new HashMap<>();

	public MappedRegistry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultKey)
	{
		this.key = key;
		this.defaultKey = defaultKey;
	}

	/**
	 * Registering works at any time in this stub; the game freezes its registries after loading
	 * and rejects entries added later.
	 */
	public void register(ResourceLocation id, T value)
	{
		if (this.byId.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + this.key.location());
		this.byId.put(id, value);
		this.byValue.put(value, id);
		this.byNumber.add(value);
		Holder.Reference<T> holder = intrusiveHolder(value);
		holder.bindKey(ResourceKey.create(this.key, id));
		this.holders.put(id, holder);
	}

	/**
	 * Blocks and items carry their own holder; other entries get one when registered.
	 */
	@SuppressWarnings("unchecked")
	private static <T> Holder.Reference<T> intrusiveHolder(T value)
	{
		if (value instanceof Block block) return (Holder.Reference<T>) block.builtInRegistryHolder();
		if (value instanceof Item item) return (Holder.Reference<T>) item.builtInRegistryHolder();
		return new Holder.Reference<>(value);
	}

	@Override
	public Optional<Holder.Reference<T>> getHolder(ResourceLocation id)
	{
		return Optional.ofNullable(this.holders.get(id));
	}

	@Override
	public void bindTags(Map<TagKey<T>, List<T>> tags)
	{
		Map<T, List<TagKey<T>>> byValue = new IdentityHashMap<>();
		tags.forEach((tag, values) -> values.forEach(value -> byValue.computeIfAbsent(value, v -> new ArrayList<>()).add(tag)));
		for (T value : this.byNumber) this.holders.get(this.byValue.get(value)).bindTags(byValue.getOrDefault(value, List.of()));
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
		// This stub finds the id by a linear search with equals, while the game looks it up in a
		// map keyed by identity.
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

	@Override
	public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key)
	{
		Holder.Reference<T> holder = this.holders.get(key.location());
		if (holder == null) throw new IllegalStateException("Missing key in " + this.key.location() + ": " + key.location());
		return holder;
	}

	@Override
	public ResourceLocation getDefaultKey()
	{
		return this.defaultKey;
	}
}
