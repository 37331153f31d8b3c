/*
 * Stand-in for the Minecraft host class ResourceKey: the id of an entry in a named registry. It
 * holds only the members the mod calls.
 */
package net.minecraft.resources;

import net.minecraft.core.Registry;

public record ResourceKey<T>(ResourceLocation registryName, ResourceLocation location)
{
	private static final ResourceLocation ROOT = ResourceLocation.fromNamespaceAndPath("minecraft", "root");

	public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location)
	{
		return new ResourceKey<>(ROOT, location);
	}

	public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location)
	{
		return new ResourceKey<>(registry.location(), location);
	}

	/**
	 * The key of the registry this key belongs to.
	 */
	public ResourceKey<Registry<T>> registryKey()
	{
		return new ResourceKey<>(ROOT, this.registryName);
	}
}
