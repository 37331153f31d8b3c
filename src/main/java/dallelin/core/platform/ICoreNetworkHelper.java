/*
 * Declares the two directions a platform must send in. sendToList is built on sendToPlayer, so an
 * implementation supplies only the single sends.
 */
package dallelin.core.platform;

import java.util.List;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

/**
 * Sends registered payloads through the loader's network.
 */
public interface ICoreNetworkHelper
{
	void sendToServer(CustomPacketPayload payload);

	void sendToPlayer(CustomPacketPayload payload, ServerPlayer player);

	default void sendToList(CustomPacketPayload payload, List<ServerPlayer> players)
	{
		// Each player gets a separate send, in list order; an empty list sends nothing.
		for (ServerPlayer player : players) this.sendToPlayer(payload, player);
	}
}
