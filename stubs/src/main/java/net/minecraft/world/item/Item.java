/*
 * Stand-in for the Minecraft host class Item. It holds only the members the mod calls.
 */
package net.minecraft.world.item;

public class Item
{
}
