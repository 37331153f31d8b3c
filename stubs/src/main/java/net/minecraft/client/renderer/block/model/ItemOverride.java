/*
 * Stand-in for the Minecraft client class ItemOverride: one entry of an item model's overrides. It
 * holds only the members the mod calls.
 */
package net.minecraft.client.renderer.block.model;

public class ItemOverride
{
}
