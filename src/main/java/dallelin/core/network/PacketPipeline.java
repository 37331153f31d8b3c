package dallelin.core.network;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Base of a mod's payload registration. Each payload is registered with a handler for the client,
 * the server or both; a handler gets the payload and the player, and runs on the main thread.
 */
public class PacketPipeline
{
	/**
	 * Registers a payload for the directions that have a handler: the client handler takes what the
	 * server sends, and the server handler what clients send. Handlers are given as suppliers so a
	 * client-only handler class is only loaded when a payload reaches it.
	 *
	 * @throws IllegalArgumentException when both handlers are null
	 */
	protected static <T extends CustomPacketPayload> void register(PayloadRegistrar registrar, CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, @Nullable Supplier<BiConsumer<T, Player>> clientHandler, @Nullable Supplier<BiConsumer<T, Player>> serverHandler)
	{
		if (clientHandler == null && serverHandler == null) throw new IllegalArgumentException("Payload " + type.id() + " has no handler");
		if (clientHandler != null) registrar.playToClient(type, codec, toPayloadHandler(clientHandler));
		if (serverHandler != null) registrar.playToServer(type, codec, toPayloadHandler(serverHandler));
	}

	private static <T extends CustomPacketPayload> IPayloadHandler<T> toPayloadHandler(Supplier<BiConsumer<T, Player>> handler)
	{
		// Payloads arrive on the network thread; the handler runs later on the main thread.
		return (payload, context) -> context.enqueueWork(() -> handler.get().accept(payload, context.player()));
	}
}
