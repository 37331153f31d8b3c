/*
 * Stand-in for the Minecraft host class Level. It holds only the members the mod calls.
 */
package net.minecraft.world.level;

public class Level implements BlockGetter
{
}
