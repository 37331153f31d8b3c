/*
 * Stand-in for the Minecraft host interface CraftingContainer. It holds only the members the mod
 * calls.
 */
package net.minecraft.world.inventory;

public interface CraftingContainer
{
}
