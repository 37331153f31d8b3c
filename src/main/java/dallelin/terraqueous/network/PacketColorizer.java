/*
 * Client-to-server request to set the colour on a held colorizer item, either directly from a
 * colour index or stored under a numbered preset with a name.
 */
package dallelin.terraqueous.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import dallelin.core.network.PacketHelpers;
import dallelin.terraqueous.Terraqueous;

public record PacketColorizer(byte preset, short rgbIndex, String name) implements CustomPacketPayload
{
	public PacketColorizer(byte preset, short rgbIndex, String name)
	{
		this.preset = preset;
		this.rgbIndex = rgbIndex;
		// Names longer than 32 characters keep only their first 32, so a 40-character name keeps
		// characters 0 to 31. The codec decodes through this constructor, so the cut also applies
		// on receipt. A null name throws here.
		this.name = name.substring(0, Math.min(name.length(), 32));
	}

	public static final CustomPacketPayload.Type<PacketColorizer> ID = new CustomPacketPayload.Type<PacketColorizer>(Terraqueous.RESOURCE.apply("colorizer_preset"));

	public static final StreamCodec<RegistryFriendlyByteBuf, PacketColorizer> CODEC = StreamCodec.composite(
			ByteBufCodecs.BYTE, PacketColorizer::preset,
			ByteBufCodecs.SHORT, PacketColorizer::rgbIndex,
			PacketHelpers.STRING_CODEC, PacketColorizer::name,
			PacketColorizer::new
	);

	@Override
	public CustomPacketPayload.Type<PacketColorizer> type()
	{
		return ID;
	}
}
