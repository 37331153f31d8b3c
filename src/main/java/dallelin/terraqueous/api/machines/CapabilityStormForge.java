/*
 * Exposes the NeoForge item capability SPECIAL_STACK, typed to IStormForgeStackHandler, through
 * which items hand the storm forge their own stack handler. Items attach it when capabilities are
 * registered; the forge asks for it with no context.
 */
package dallelin.terraqueous.api.machines;

import net.neoforged.neoforge.capabilities.ItemCapability;

import dallelin.terraqueous.Terraqueous;

public class CapabilityStormForge
{
	public static final ItemCapability<IStormForgeStackHandler, Void> SPECIAL_STACK = ItemCapability.createVoid(Terraqueous.RESOURCE.apply("stormforge_special_stack"), IStormForgeStackHandler.class);
}
