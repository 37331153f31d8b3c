/*
 * Stand-in for the Minecraft host enum Rotation. It holds only the members the mod calls.
 */
package net.minecraft.world.level.block;

public enum Rotation
{
	NONE,
	CLOCKWISE_90,
	CLOCKWISE_180,
	COUNTERCLOCKWISE_90;
}
