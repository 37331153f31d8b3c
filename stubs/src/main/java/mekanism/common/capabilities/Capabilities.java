/*
 * Stand-in for the Mekanism class mekanism.common.capabilities.Capabilities: the capabilities
 * Mekanism declares. It holds only the member the mod calls.
 */
package mekanism.common.capabilities;

import mekanism.api.energy.IStrictEnergyHandler;

import net.minecraft.resources.ResourceLocation;

public class Capabilities
{
	public static final MultiTypeCapability<IStrictEnergyHandler> STRICT_ENERGY = new MultiTypeCapability<>(ResourceLocation.fromNamespaceAndPath("mekanism", "strict_energy_handler"), IStrictEnergyHandler.class);
}
