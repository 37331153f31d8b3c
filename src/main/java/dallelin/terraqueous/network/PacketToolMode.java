package dallelin.terraqueous.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import dallelin.terraqueous.Terraqueous;

/**
 * Asks the server to step the mode of the sender's held IToolMode item, backward when reverse is true.
 */
public record PacketToolMode(boolean reverse) implements CustomPacketPayload
{
	public static final CustomPacketPayload.Type<PacketToolMode> ID = new CustomPacketPayload.Type<PacketToolMode>(Terraqueous.RESOURCE.apply("tool_mode"));

	public static final StreamCodec<RegistryFriendlyByteBuf, PacketToolMode> CODEC = StreamCodec.composite(
			ByteBufCodecs.BOOL, PacketToolMode::reverse,
			PacketToolMode::new
	);

	@Override
	public CustomPacketPayload.Type<PacketToolMode> type()
	{
		return ID;
	}
}
