/*
 * Stand-in for the Minecraft host interface BlockGetter. It holds only the members the mod calls.
 */
package net.minecraft.world.level;

public interface BlockGetter
{
}
