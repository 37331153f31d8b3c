/*
 * Stand-in for the NeoForge event TagsUpdatedEvent: posted after tags are loaded or received, with
 * the registries they belong to and the cause. It holds only the members the mod calls.
 */
package net.neoforged.neoforge.event;

import net.minecraft.core.RegistryAccess;
import net.neoforged.bus.api.Event;

public class TagsUpdatedEvent extends Event
{
	private final RegistryAccess registryAccess;
	private final UpdateCause updateCause;
	private final boolean integratedServer;

	public TagsUpdatedEvent(RegistryAccess registryAccess, boolean fromClientPacket, boolean isIntegratedServerConnection)
	{
		this.registryAccess = registryAccess;
		this.updateCause = fromClientPacket ? UpdateCause.CLIENT_PACKET_RECEIVED : UpdateCause.SERVER_DATA_LOAD;
		this.integratedServer = isIntegratedServerConnection;
	}

	public RegistryAccess getRegistryAccess()
	{
		return this.registryAccess;
	}

	public UpdateCause getUpdateCause()
	{
		return this.updateCause;
	}

	/**
	 * False only for tags a client receives from the integrated server it runs itself.
	 */
	public boolean shouldUpdateStaticData()
	{
		return this.updateCause == UpdateCause.SERVER_DATA_LOAD || !this.integratedServer;
	}

	public enum UpdateCause
	{
		SERVER_DATA_LOAD,
		CLIENT_PACKET_RECEIVED;
	}
}
