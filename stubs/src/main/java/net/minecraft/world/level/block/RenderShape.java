/*
 * Stand-in for the Minecraft host enum RenderShape: how a block is drawn. It holds only the
 * members the mod calls.
 */
package net.minecraft.world.level.block;

public enum RenderShape
{
	INVISIBLE,
	ENTITYBLOCK_ANIMATED,
	MODEL
}
