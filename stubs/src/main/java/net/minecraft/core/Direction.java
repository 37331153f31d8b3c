/*
 * Stand-in for the Minecraft host enum Direction. It holds only the members the mod calls.
 */
package net.minecraft.core;

public enum Direction
{
	DOWN,
	UP,
	NORTH,
	SOUTH,
	WEST,
	EAST;
}
