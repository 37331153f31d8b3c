package dallelin.terraqueous.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import dallelin.terraqueous.Terraqueous;

/**
 * Carries one direction flag from client to server, where it steps the mode of the sending
 * player's IToolMode item.
 */
public record PacketTool(boolean next) implements CustomPacketPayload
{
	public static final CustomPacketPayload.Type<PacketTool> ID = new CustomPacketPayload.Type<PacketTool>(Terraqueous.RESOURCE.apply("tool"));

	public static final StreamCodec<RegistryFriendlyByteBuf, PacketTool> CODEC = StreamCodec.composite(
			ByteBufCodecs.BOOL, PacketTool::next,
			PacketTool::new
	);

	@Override
	public CustomPacketPayload.Type<PacketTool> type()
	{
		return ID;
	}
}
