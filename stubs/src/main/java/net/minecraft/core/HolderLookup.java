/*
 * Stand-in for the Minecraft host interface HolderLookup and its Provider: access to registries
 * while loading and saving. It holds only the members the mod calls.
 */
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

public interface HolderLookup
{
	interface Provider
	{
		/**
		 * The lookup of the registry under the key; none unless the provider holds it.
		 */
		default <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key)
		{
			return Optional.empty();
		}
	}

	/**
	 * The holders of one registry, found by key.
	 */
	interface RegistryLookup<T>
	{
		Optional<Holder.Reference<T>> get(ResourceKey<T> key);
	}
}
