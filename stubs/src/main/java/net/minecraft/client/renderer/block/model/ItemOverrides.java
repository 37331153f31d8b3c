/*
 * Stand-in for the Minecraft client class ItemOverrides: the models an item switches to by its
 * properties. It holds only the members the mod calls.
 */
package net.minecraft.client.renderer.block.model;

public class ItemOverrides
{
	public static final ItemOverrides EMPTY = new ItemOverrides();
}
