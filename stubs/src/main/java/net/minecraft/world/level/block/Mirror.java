/*
 * Stand-in for the Minecraft host enum Mirror. It holds only the members the mod calls.
 */
package net.minecraft.world.level.block;

public enum Mirror
{
	NONE,
	LEFT_RIGHT,
	FRONT_BACK;
}
