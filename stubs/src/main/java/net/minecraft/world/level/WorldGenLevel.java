/*
 * Stand-in for the Minecraft host interface WorldGenLevel: a level that features are placed into.
 * It holds only the members the mod calls.
 */
package net.minecraft.world.level;

public interface WorldGenLevel extends LevelAccessor
{
}
