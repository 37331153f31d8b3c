/*
 * Exposes a Forge capability handle, SPECIAL_STACK, typed to IStormForgeStackHandler, and
 * registers that interface type when register is given a RegisterCapabilitiesEvent.
 */
package dallelin.terraqueous.api.machines;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;

public class CapabilityStormForge
{
	public static Capability<IStormForgeStackHandler> SPECIAL_STACK = CapabilityManager.get(new CapabilityToken<IStormForgeStackHandler>()
	{
	});

	public static void register(RegisterCapabilitiesEvent event)
	{
		event.register(IStormForgeStackHandler.class);
	}
}
