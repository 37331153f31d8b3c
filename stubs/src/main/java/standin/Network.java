/*
 * The host example's network: both ends of the connection are this process. Payload types
 * registered through PayloadRegistrar are kept here with their codec and a handler per direction.
 * Sending encodes the payload with its codec, decodes it from the buffer and runs the handler for
 * that direction at once; a client-bound payload is handled with the client's player, and goes
 * nowhere while no client is on. It is no part of the mod.
 */
package standin;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import io.netty.buffer.Unpooled;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.minecraft.client.Minecraft;

public final class Network
{
	private static final Map<ResourceLocation, Registration> REGISTRATIONS = new LinkedHashMap<>();
	private static ServerPlayer serverSender;

	private Network()
	{
	}

	private record Registration(StreamCodec<? super RegistryFriendlyByteBuf, ?> codec, String version, Map<PacketFlow, IPayloadHandler<?>> handlers)
	{
	}

	/**
	 * @throws IllegalStateException when the type already has a handler for that direction
	 */
	public static synchronized <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, PacketFlow flow, IPayloadHandler<T> handler, String version)
	{
		Registration registration = REGISTRATIONS.computeIfAbsent(type.id(), id -> new Registration(codec, version, new EnumMap<>(PacketFlow.class)));
		if (registration.handlers().containsKey(flow)) throw new IllegalStateException("Payload " + type.id() + " is already registered for " + flow);
		registration.handlers().put(flow, handler);
	}

	public static synchronized Set<ResourceLocation> getRegisteredTypes()
	{
		return REGISTRATIONS.keySet();
	}

	/**
	 * The player whose client sends the server-bound payloads.
	 */
	public static synchronized void setServerSender(ServerPlayer player)
	{
		serverSender = player;
	}

	public static synchronized ServerPlayer getServerSender()
	{
		if (serverSender == null) throw new IllegalStateException("No player is connected to send payloads to the server");
		return serverSender;
	}

	/**
	 * Encodes the payload, decodes it again and hands the copy to the handler of the direction,
	 * with the player it concerns.
	 *
	 * @throws IllegalStateException when the payload type has no handler for the direction
	 */
	@SuppressWarnings("unchecked")
	public static void deliver(CustomPacketPayload payload, PacketFlow flow, Player player)
	{
		Registration registration;
		synchronized (Network.class)
		{
			registration = REGISTRATIONS.get(payload.type().id());
		}
		if (registration == null || !registration.handlers().containsKey(flow)) throw new IllegalStateException("Payload " + payload.type().id() + " is not registered for " + flow);
		// A client-bound payload for a player with no client on goes nowhere.
		if (flow == PacketFlow.CLIENTBOUND && Minecraft.getInstance().player == null) return;

		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
		StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload> codec = (StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) registration.codec();
		codec.encode(buffer, payload);
		CustomPacketPayload received = codec.decode(buffer);
		IPayloadHandler<CustomPacketPayload> handler = (IPayloadHandler<CustomPacketPayload>) registration.handlers().get(flow);
		// A client-bound payload is handled on the client, with the client's player.
		handler.handle(received, new Context(flow == PacketFlow.CLIENTBOUND ? Minecraft.getInstance().player : player, flow));
	}

	private record Context(Player player, PacketFlow flow) implements IPayloadContext
	{
		/**
		 * The stand-in runs on one thread, so queued work runs at once.
		 */
		@Override
		public CompletableFuture<Void> enqueueWork(Runnable task)
		{
			task.run();
			return CompletableFuture.completedFuture(null);
		}
	}
}
