/*
 * Registers the mod's five payload types with the platform registrar, pairing each codec with one
 * handler side. Bolt and equipment-change packets go to the client singleton, and the other three
 * go to the server singleton.
 */
package dallelin.terraqueous.network;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import dallelin.core.network.PacketPipeline;

public class NetworkHandler extends PacketPipeline
{
	// Registers each payload with its client or server handler
	public static void initialise(final RegisterPayloadHandlersEvent event)
	{
		// optional() lets a connection proceed even when the other side lacks this channel.
		PayloadRegistrar REGISTRAR = event.registrar("terraqueous").versioned("1").optional();
		// The fourth argument supplies the client handler and the fifth the server handler, and
		// null leaves that direction without one.
		register(REGISTRAR, PacketBolt.ID, PacketBolt.CODEC, () -> ClientPayloadHandler.INSTANCE::handle, null);
		register(REGISTRAR, PacketColorizer.ID, PacketColorizer.CODEC, null, () -> ServerPayloadHandler.INSTANCE::handle);
		register(REGISTRAR, PacketEquipmentChange.ID, PacketEquipmentChange.CODEC, () -> ClientPayloadHandler.INSTANCE::handle, null);
		register(REGISTRAR, PacketJeiCraftBench.ID, PacketJeiCraftBench.CODEC, null, () -> ServerPayloadHandler.INSTANCE::handle);
		register(REGISTRAR, PacketTool.ID, PacketTool.CODEC, null, () -> ServerPayloadHandler.INSTANCE::handle);
	}
}
