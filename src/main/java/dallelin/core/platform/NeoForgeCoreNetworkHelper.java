/*
 * Implements the platform network interface by handing each payload to NeoForge's
 * PacketDistributor; sending to a list comes from the interface default, one sendToPlayer call per
 * player.
 */
package dallelin.core.platform;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

public class NeoForgeCoreNetworkHelper implements ICoreNetworkHelper
{
	@Override
	public void sendToServer(CustomPacketPayload payload)
	{
		PacketDistributor.sendToServer(payload);
	}

	@Override
	public void sendToPlayer(CustomPacketPayload payload, ServerPlayer player)
	{
		// PacketDistributor takes the player first, the reverse of this interface's argument
		// order.
		PacketDistributor.sendToPlayer(player, payload);
	}
}
