/*
 * Stand-in for the Minecraft client class ItemTransforms: how a model is placed when held or shown
 * as an item. It holds only the members the mod calls.
 */
package net.minecraft.client.renderer.block.model;

public class ItemTransforms
{
	public static final ItemTransforms NO_TRANSFORMS = new ItemTransforms();
}
