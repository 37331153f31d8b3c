/*
 * Stand-in for the Minecraft host enum EquipmentSlot. It holds only the members the mod calls.
 */
package net.minecraft.world.entity;

import java.util.Locale;

public enum EquipmentSlot
{
	MAINHAND,
	OFFHAND,
	FEET,
	LEGS,
	CHEST,
	HEAD,
	BODY;

	/**
	 * The slot's name as the game writes it, such as "mainhand" or "head".
	 */
	public String getName()
	{
		return this.name().toLowerCase(Locale.ROOT);
	}
}
