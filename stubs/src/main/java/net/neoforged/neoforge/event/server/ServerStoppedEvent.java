/*
 * Stand-in for the NeoForge event ServerStoppedEvent: posted after the server has stopped. It
 * holds only the members the mod calls.
 */
package net.neoforged.neoforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStoppedEvent extends ServerLifecycleEvent
{
	public ServerStoppedEvent(MinecraftServer server)
	{
		super(server);
	}
}
