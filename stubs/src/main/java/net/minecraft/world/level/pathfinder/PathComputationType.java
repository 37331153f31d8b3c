/*
 * Stand-in for the Minecraft host enum PathComputationType. It holds only the members the mod
 * calls.
 */
package net.minecraft.world.level.pathfinder;

public enum PathComputationType
{
	LAND,
	WATER,
	AIR;
}
