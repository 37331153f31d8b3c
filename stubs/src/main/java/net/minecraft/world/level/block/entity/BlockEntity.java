/*
 * Stand-in for the Minecraft host class BlockEntity. It holds only the members the mod calls.
 */
package net.minecraft.world.level.block.entity;

public class BlockEntity
{
}
