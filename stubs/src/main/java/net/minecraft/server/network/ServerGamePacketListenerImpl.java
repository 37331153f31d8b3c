/*
 * Stand-in for the Minecraft host class ServerGamePacketListenerImpl: a player's connection on the
 * server. It keeps the packets sent, in order, and holds only the members the mod calls.
 */
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl
{
	private final List<Packet<?>> sent = new ArrayList<>();

	public void send(Packet<?> packet)
	{
		this.sent.add(packet);
	}

	/**
	 * Stand-in only: the packets sent, in order.
	 */
	public List<Packet<?>> getSentPackets()
	{
		return this.sent;
	}
}
