/*
 * Stand-in for the Minecraft host interface LidBlockEntity. It holds only the members the mod
 * calls.
 */
package net.minecraft.world.level.block.entity;

public interface LidBlockEntity
{
	float getOpenNess(float partialTicks);
}
