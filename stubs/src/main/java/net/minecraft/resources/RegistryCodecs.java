/*
 * Stand-in for the Minecraft host class RegistryCodecs: codecs of lists of registry entries. It
 * holds only the members the mod calls.
 */
package net.minecraft.resources;

import com.mojang.serialization.Codec;

import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;

public class RegistryCodecs
{
	public static <E> Codec<HolderSet<E>> homogeneousList(ResourceKey<? extends Registry<E>> registryKey)
	{
		return new HomogeneousList<>(registryKey);
	}

	/**
	 * Stand-in only: the codec of a list of entries of the registry (an id, a #tag or a list of
	 * ids); it keeps the registry's key.
	 */
	public record HomogeneousList<E>(ResourceKey<? extends Registry<E>> registryKey) implements Codec<HolderSet<E>>
	{
	}
}
