/*
 * Stand-in for the Minecraft host enum PathType: how a mob sees a block when planning a path. It
 * holds only the members the mod calls.
 */
package net.minecraft.world.level.pathfinder;

public enum PathType
{
	BLOCKED,
	OPEN,
	WALKABLE,
	DANGER_FIRE,
	DAMAGE_FIRE,
	DANGER_OTHER,
	DAMAGE_OTHER;
}
