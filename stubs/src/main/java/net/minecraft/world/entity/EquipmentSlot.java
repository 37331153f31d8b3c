/*
 * Stand-in for the Minecraft host enum EquipmentSlot. It holds only the members the mod calls.
 */
package net.minecraft.world.entity;

public enum EquipmentSlot
{
	MAINHAND,
	OFFHAND,
	FEET,
	LEGS,
	CHEST,
	HEAD,
	BODY;
}
