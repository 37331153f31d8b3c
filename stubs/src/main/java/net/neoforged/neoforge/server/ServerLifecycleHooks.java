/*
 * Stand-in for the NeoForge class ServerLifecycleHooks: the server that is running, if any. The
 * host sets it when it starts and stops a server. It holds only the members the mod calls.
 */
package net.neoforged.neoforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks
{
	private static MinecraftServer currentServer;

	public static MinecraftServer getCurrentServer()
	{
		return currentServer;
	}

	/**
	 * Stand-in only: what the loader does when a server starts (the server) or stops (null).
	 */
	public static void setCurrentServer(MinecraftServer server)
	{
		currentServer = server;
	}
}
