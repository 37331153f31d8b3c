/*
 * Stand-in for the NeoForge class PacketDistributor: sends payloads to the server or to players.
 * In the stand-in both ends are this process: standin.Network encodes each payload, decodes it
 * and runs the handler registered for its direction. It holds only the members the mod calls.
 */
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

import standin.Network;

public final class PacketDistributor
{
	private PacketDistributor()
	{
	}

	public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads)
	{
		Network.deliver(payload, PacketFlow.SERVERBOUND, Network.getServerSender());
		for (CustomPacketPayload other : payloads) Network.deliver(other, PacketFlow.SERVERBOUND, Network.getServerSender());
	}

	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads)
	{
		Network.deliver(payload, PacketFlow.CLIENTBOUND, player);
		for (CustomPacketPayload other : payloads) Network.deliver(other, PacketFlow.CLIENTBOUND, player);
	}
}
