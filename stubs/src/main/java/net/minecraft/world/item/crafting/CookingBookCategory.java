/*
 * Stand-in for the Minecraft host enum CookingBookCategory: the recipe book tab of a cooking
 * recipe. It holds only the members the mod calls.
 */
package net.minecraft.world.item.crafting;

public enum CookingBookCategory
{
	FOOD, BLOCKS, MISC;
}
