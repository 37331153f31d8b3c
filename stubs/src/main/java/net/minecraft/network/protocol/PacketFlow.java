/*
 * Stand-in for the Minecraft host enum PacketFlow: which way a packet travels. It holds only the
 * members the mod calls.
 */
package net.minecraft.network.protocol;

public enum PacketFlow
{
	SERVERBOUND,
	CLIENTBOUND;
}
