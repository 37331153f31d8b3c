/*
 * Stand-in for the NeoForge loader interface IModBusEvent: marks events posted on a mod's own bus.
 * It holds only the members the mod uses.
 */
package net.neoforged.fml.event;

public interface IModBusEvent
{
}
