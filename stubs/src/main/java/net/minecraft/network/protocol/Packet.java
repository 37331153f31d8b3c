/*
 * Stand-in for the Minecraft host interface Packet: a message between server and client. It holds
 * only the members the mod calls.
 */
package net.minecraft.network.protocol;

public interface Packet<T>
{
}
