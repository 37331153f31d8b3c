/*
 * Stand-in for the Minecraft host class ServerLevel: the server's side of a level. It holds only
 * the members the mod calls.
 */
package net.minecraft.server.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.server.MinecraftServer;
import net.minecraft.core.BlockPos;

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
		// The stand-in's levels keep their own recipes, starting from the ones the server loaded.
		this.getRecipeManager().replaceRecipes(server.getRecipeManager().getRecipes());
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
}
