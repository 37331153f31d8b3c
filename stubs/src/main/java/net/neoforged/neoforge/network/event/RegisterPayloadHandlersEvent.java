/*
 * Stand-in for the NeoForge event RegisterPayloadHandlersEvent: posted on the mod bus for payload
 * registration. It holds only the members the mod calls.
 */
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends Event
{
	public PayloadRegistrar registrar(String version)
	{
		return new PayloadRegistrar(version);
	}
}
