/*
 * Stand-in for the Minecraft host class ServerChunkCache: the chunks of a server level and the
 * generator that makes them. The stand-in generates no terrain. It holds only the members the mod
 * calls.
 */
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGenerator;

public class ServerChunkCache
{
	private final ChunkGenerator generator = new ChunkGenerator()
	{
	};

	public ChunkGenerator getGenerator()
	{
		return this.generator;
	}
}
