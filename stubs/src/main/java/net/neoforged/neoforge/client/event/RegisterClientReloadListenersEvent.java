/*
 * Stand-in for the NeoForge client event RegisterClientReloadListenersEvent, posted on the mod bus:
 * mods add listeners that reload with the client's resource packs. It keeps them and holds only the
 * members the mod calls.
 */
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterClientReloadListenersEvent extends Event implements IModBusEvent
{
	private final List<PreparableReloadListener> listeners = new ArrayList<>();

	public void registerReloadListener(PreparableReloadListener reloadListener)
	{
		this.listeners.add(reloadListener);
	}

	public List<PreparableReloadListener> getListeners()
	{
		return this.listeners;
	}
}
