/*
 * Stand-in for the NeoForge event ServerStartingEvent: posted before the server starts, once its
 * commands can be registered. It holds only the members the mod calls.
 */
package net.neoforged.neoforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStartingEvent extends ServerLifecycleEvent
{
	public ServerStartingEvent(MinecraftServer server)
	{
		super(server);
	}
}
