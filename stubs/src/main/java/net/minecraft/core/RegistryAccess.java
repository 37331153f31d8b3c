/*
 * Stand-in for the Minecraft host interface RegistryAccess: registries by key. It holds only the
 * members the mod calls.
 */
package net.minecraft.core;

import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider
{
	RegistryAccess EMPTY = of(Map.of());

	<E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key);

	default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key)
	{
		return this.<E>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
	}

	/**
	 * A registry access over the given registries.
	 */
	@SuppressWarnings("unchecked")
	static RegistryAccess of(Map<ResourceKey<?>, Registry<?>> registries)
	{
		return new RegistryAccess()
		{
			@Override
			public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key)
			{
				return Optional.ofNullable((Registry<E>) registries.get(key));
			}
		};
	}
}
