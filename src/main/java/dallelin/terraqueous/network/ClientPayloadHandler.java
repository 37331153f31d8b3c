/*
 * Client-side handlers for two server-sent payloads. A bolt packet becomes a particle added to the
 * client particle engine, and an equipment-change packet is passed to the shared event handler
 * along with the receiving player.
 */
package dallelin.terraqueous.network;

import joptsimple.internal.Strings;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

import dallelin.terraqueous.client.fx.FXBolt;
import dallelin.terraqueous.common.EventHandler;

class ClientPayloadHandler
{
	static final ClientPayloadHandler INSTANCE = new ClientPayloadHandler();

	void handle(final PacketBolt pkt, final Player player)
	{
		FXBolt bolt = new FXBolt((ClientLevel)player.level(), pkt.vStart(), pkt.vEnd(), pkt.color());
		Minecraft.getInstance().particleEngine.add(bolt);
	}

	void handle(final PacketEquipmentChange pkt, final Player player)
	{
		// A null or empty slot name is dropped here, so the event handler only ever sees named
		// slots.
		if (!Strings.isNullOrEmpty(pkt.slotName()))
			EventHandler.onLivingEquipmentChange(player, pkt.slotName(), pkt.from(), pkt.to());
	}
}
