/*
 * Stand-in for the Minecraft host interface Registry: ids, numeric ids and holders of its entries.
 * It holds only the members the mod calls.
 */
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T>
{
	ResourceKey<? extends Registry<T>> key();

	ResourceLocation getKey(T value);

	T get(ResourceLocation id);

	int getId(T value);

	T byId(int id);

	boolean containsKey(ResourceLocation id);

	static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value)
	{
		((MappedRegistry<V>) registry).register(id, value);
		return value;
	}

	Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key);
}
