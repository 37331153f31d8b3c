/*
 * Stand-in for the NeoForge class PayloadRegistrar: registers payload types with their codec and
 * the handler for each direction. The stand-in keeps them in standin.Network. It holds only the
 * members the mod calls.
 */
package net.neoforged.neoforge.network.registration;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

import standin.Network;

/**
 * Registers payload codecs and handlers with Network; the optional flag is stored but never passed
 * on, unlike NeoForge, where optional payloads let a connection go ahead when the other side lacks
 * them.
 */
public class PayloadRegistrar
{
	private final String version;
	private final boolean optional;

	public PayloadRegistrar(String version)
	{
		this(version, false);
	}

	private PayloadRegistrar(String version, boolean optional)
	{
		this.version = version;
		this.optional = optional;
	}

	public PayloadRegistrar versioned(String version)
	{
		return new PayloadRegistrar(version, this.optional);
	}

	public PayloadRegistrar optional()
	{
		return new PayloadRegistrar(this.version, true);
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler)
	{
		Network.register(type, codec, PacketFlow.CLIENTBOUND, handler, this.version);
		return this;
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler)
	{
		Network.register(type, codec, PacketFlow.SERVERBOUND, handler, this.version);
		return this;
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playBidirectional(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler)
	{
		this.playToClient(type, codec, handler);
		return this.playToServer(type, codec, handler);
	}
}
