/*
 * Stand-in for the Minecraft host class CraftingMenu: the 3x3 crafting menu. It holds only the
 * members the mod calls and the fields the mod's accessor reads.
 */
package net.minecraft.world.inventory;

public class CraftingMenu
{
	private CraftingContainer craftSlots;
	private ResultContainer resultSlots;
}
