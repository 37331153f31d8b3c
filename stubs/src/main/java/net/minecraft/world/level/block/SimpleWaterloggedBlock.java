/*
 * Stand-in for the Minecraft host interface SimpleWaterloggedBlock. It holds only the members the
 * mod calls.
 */
package net.minecraft.world.level.block;

public interface SimpleWaterloggedBlock
{
}
