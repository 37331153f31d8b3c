/*
 * Stand-in for the Minecraft host class TagKey: a tag's registry and id. It holds only the
 * members the mod calls.
 */
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location)
{
	public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location)
	{
		return new TagKey<>(registry, location);
	}

	public <E> boolean isFor(ResourceKey<? extends Registry<E>> registry)
	{
		return this.registry == registry;
	}
}
