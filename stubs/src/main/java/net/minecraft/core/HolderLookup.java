/*
 * Stand-in for the Minecraft host interface HolderLookup and its Provider: access to registries
 * while loading and saving. It holds only the members the mod calls.
 */
package net.minecraft.core;

public interface HolderLookup
{
	interface Provider
	{
	}
}
