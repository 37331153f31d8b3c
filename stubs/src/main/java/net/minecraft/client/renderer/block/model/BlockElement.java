/*
 * Stand-in for the Minecraft client class BlockElement: one cuboid of a block model. It holds only
 * the members the mod calls.
 */
package net.minecraft.client.renderer.block.model;

public class BlockElement
{
}
