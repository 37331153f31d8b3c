/*
 * Stand-in for the Minecraft host enum MoverType: what moved an entity. It holds only the members
 * the mod calls.
 */
package net.minecraft.world.entity;

public enum MoverType
{
	SELF,
	PLAYER,
	PISTON,
	SHULKER_BOX,
	SHULKER;
}
