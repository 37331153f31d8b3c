/*
 * Stand-in for the Minecraft host enum MobSpawnType. It holds only the members the mod calls.
 */
package net.minecraft.world.entity;

public enum MobSpawnType
{
	NATURAL,
	SPAWN_EGG,
	EVENT;
}
