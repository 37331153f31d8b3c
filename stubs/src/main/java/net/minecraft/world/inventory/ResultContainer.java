/*
 * Stand-in for the Minecraft host class ResultContainer. It holds only the members the mod calls.
 */
package net.minecraft.world.inventory;

public class ResultContainer
{
}
