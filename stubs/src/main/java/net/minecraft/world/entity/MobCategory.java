/*
 * Stand-in for the Minecraft host enum MobCategory. It holds only the members the mod calls.
 */
package net.minecraft.world.entity;

public enum MobCategory
{
	MONSTER,
	CREATURE,
	AMBIENT,
	MISC;
}
