/*
 * Stand-in for the NeoForge interface ICapabilityProvider: gives the capability of an object in a
 * context, or null. It holds only the members the mod calls.
 */
package net.neoforged.neoforge.capabilities;

@FunctionalInterface
public interface ICapabilityProvider<O, C, T>
{
	T getCapability(O object, C context);
}
