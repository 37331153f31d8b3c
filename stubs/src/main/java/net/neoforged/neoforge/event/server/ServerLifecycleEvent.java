/*
 * Stand-in for the NeoForge event ServerLifecycleEvent: a step in the life of a server, with that
 * server. It holds only the members the mod calls.
 */
package net.neoforged.neoforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.neoforged.bus.api.Event;

public abstract class ServerLifecycleEvent extends Event
{
	protected final MinecraftServer server;

	public ServerLifecycleEvent(MinecraftServer server)
	{
		this.server = server;
	}

	public MinecraftServer getServer()
	{
		return this.server;
	}
}
