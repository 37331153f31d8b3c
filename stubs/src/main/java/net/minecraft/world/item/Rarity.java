/*
 * Stand-in for the Minecraft host enum Rarity: how rare an item looks. It holds only the members
 * the mod calls.
 */
package net.minecraft.world.item;

public enum Rarity
{
	COMMON,
	UNCOMMON,
	RARE,
	EPIC;
}
