/*
 * Wraps one shared packet pipeline for the mod. initialise() must run before any send method,
 * because each static sender forwards to the single instance it creates, and a call made earlier
 * finds it null. registerPackets gives each of the four packet types an ID, its static encoder and
 * decoder, and the shared message handler.
 */
package dallelin.terraqueous.common.network;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.simple.SimpleChannel;

import dallelin.core.common.network.PacketBase;
import dallelin.core.common.network.PacketPipeline;

public class NetworkHandler extends PacketPipeline
{
	private static NetworkHandler INSTANCE;

	public static void initialise(String modId)
	{
		INSTANCE = new NetworkHandler(modId, "1.0.0");
	}

	private NetworkHandler(String modId, String version)
	{
		super(modId, version);
	}

	@Override
	public void registerPackets(SimpleChannel wrapper)
	{
		// IDs are handed out in call order, 0 for PacketBolt through 3 for PacketJeiCraftBench.
		// Inserting or reordering a line shifts the IDs after it, so both sides must register the
		// same list.
		int index = 0;
		wrapper.registerMessage(index++, PacketBolt.class, PacketBolt::writeData, PacketBolt::readData, PacketPipeline::onMessage);
		wrapper.registerMessage(index++, PacketColorizer.class, PacketColorizer::writeData, PacketColorizer::readData, PacketPipeline::onMessage);
		wrapper.registerMessage(index++, PacketEquipmentChange.class, PacketEquipmentChange::writeData, PacketEquipmentChange::readData, PacketPipeline::onMessage);
		wrapper.registerMessage(index++, PacketJeiCraftBench.class, PacketJeiCraftBench::writeData, PacketJeiCraftBench::readData, PacketPipeline::onMessage);
	}

	public static void sendToServer(PacketBase packet)
	{
		INSTANCE.sendPacketToServer(packet);
	}

	public static void sendToPlayer(PacketBase packet, ServerPlayer player)
	{
		INSTANCE.sendPacketToPlayer(packet, player);
	}

	public static void sendToAll(PacketBase packet)
	{
		INSTANCE.sendPacketToAll(packet);
	}

	public static void sendToAllAround(PacketBase packet, Entity entity, double range)
	{
		INSTANCE.sendPacketToAllAround(packet, entity, range);
	}

	public static void sendToList(PacketBase packet, List<ServerPlayer> players)
	{
		INSTANCE.sendPacketToList(packet, players);
	}
}
