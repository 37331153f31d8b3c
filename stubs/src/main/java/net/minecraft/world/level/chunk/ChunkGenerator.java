/*
 * Stand-in for the Minecraft host class ChunkGenerator. The stand-in generates no terrain; it
 * holds only the members the mod calls.
 */
package net.minecraft.world.level.chunk;

public abstract class ChunkGenerator
{
}
