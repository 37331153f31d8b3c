/*
 * Stand-in for the Minecraft host class ServerLevel: the server's side of a level. It holds only
 * the members the mod calls.
 */
package net.minecraft.server.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.server.MinecraftServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class ServerLevel extends Level implements WorldGenLevel
{
	public ServerLevel()
	{
		super(false);
	}

	private MinecraftServer server;

	public ServerLevel(MinecraftServer server)
	{
		this();
		this.server = server;
		this.setRegistryAccess(server.registryAccess());
	}

	public MinecraftServer getServer()
	{
		return this.server;
	}

	private final ServerChunkCache chunkSource = new ServerChunkCache();

	public ServerChunkCache getChunkSource()
	{
		return this.chunkSource;
	}

	/**
	 * True when a neighbour sends redstone power into the position, as the host reads it from the
	 * neighbours' signals.
	 */
	@Override
	public boolean hasNeighborSignal(BlockPos pos)
	{
		for (Direction direction : Direction.values())
		{
			BlockPos neighbour = pos.relative(direction);
			if (this.getBlockState(neighbour).getSignal(this, neighbour, direction) > 0) return true;
		}
		return false;
	}
}
