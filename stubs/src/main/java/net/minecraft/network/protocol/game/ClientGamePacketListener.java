/*
 * Stand-in for the Minecraft host interface ClientGamePacketListener: the client's side of the
 * game connection, which the server's packets are for. It holds only the members the mod names.
 */
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener
{
}
