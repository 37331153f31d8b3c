/*
 * Stand-in for the Minecraft host interface Registry: ids, numeric ids and holders of its entries.
 * It holds only the members the mod calls.
 */
package net.minecraft.core;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Registry<T> extends Iterable<T>
{
	ResourceKey<? extends Registry<T>> key();

	ResourceLocation getKey(T value);

	T get(ResourceLocation id);

	int getId(T value);

	T byId(int id);

	boolean containsKey(ResourceLocation id);

	Optional<Holder.Reference<T>> getHolder(ResourceLocation id);

	/**
	 * Gives each tag its entries, replacing the tags bound before.
	 */
	void bindTags(Map<TagKey<T>, List<T>> tags);

	static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value)
	{
		((MappedRegistry<V>) registry).register(id, value);
		return value;
	}

	Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key);

	/**
	 * The holder of the entry with the numeric id, or empty when there is none.
	 */
	default Optional<Holder.Reference<T>> getHolder(int id)
	{
		T value = this.byId(id);
		return value == null ? Optional.empty() : this.getHolder(this.getKey(value));
	}

	/**
	 * The id unknown lookups fall back to, for registries that have one (the host's defaulted
	 * registries); null otherwise.
	 */
	default ResourceLocation getDefaultKey()
	{
		return null;
	}

	default Optional<T> getOptional(ResourceLocation id)
	{
		return this.containsKey(id) ? Optional.ofNullable(this.get(id)) : Optional.empty();
	}

	/**
	 * The registered holder of the value, or a direct holder for a value not in the registry.
	 */
	default Holder<T> wrapAsHolder(T value)
	{
		ResourceLocation id = this.getKey(value);
		Optional<Holder.Reference<T>> holder = id == null ? Optional.empty() : this.getHolder(id);
		return holder.isPresent() ? holder.get() : Holder.direct(value);
	}

	/**
	 * The entries bound to the tag, when any are.
	 */
	default Optional<HolderSet.Named<T>> getTag(TagKey<T> tag)
	{
		List<Holder<T>> holders = new java.util.ArrayList<>();
		for (T value : this) this.getHolder(this.getKey(value)).filter(holder -> holder.is(tag)).ifPresent(holders::add);
		return holders.isEmpty() ? Optional.empty() : Optional.of(new HolderSet.Named<>(tag, holders));
	}

	/**
	 * The holders by the entries' numeric ids.
	 */
	default IdMap<Holder<T>> asHolderIdMap()
	{
		Registry<T> registry = this;
		return new IdMap<Holder<T>>()
		{
			@Override
			public int getId(Holder<T> holder)
			{
				return registry.getId(holder.value());
			}

			@Override
			public Holder<T> byId(int id)
			{
				T value = registry.byId(id);
				return value == null ? null : registry.getHolder(registry.getKey(value)).orElse(null);
			}

			@Override
			public java.util.Iterator<Holder<T>> iterator()
			{
				List<Holder<T>> holders = new java.util.ArrayList<>();
				for (T value : registry) registry.getHolder(registry.getKey(value)).ifPresent(holders::add);
				return holders.iterator();
			}
		};
	}
}
