/*
 * Stand-in for the Minecraft host enum CraftingBookCategory: the recipe book tab of a crafting
 * recipe. It holds only the members the mod calls.
 */
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory
{
	BUILDING, REDSTONE, EQUIPMENT, MISC;
}
