/*
 * Stand-in for the Minecraft host interface BlockAndTintGetter: a block getter that block tints
 * are read from. It holds only the members the mod calls.
 */
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter
{
}
