/*
 * Stand-in for the Minecraft host class Block. It holds only the members the mod calls.
 */
package net.minecraft.world.level.block;

public class Block
{
}
