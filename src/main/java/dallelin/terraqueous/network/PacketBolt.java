/*
 * Carries a bolt effect from server to client as a start point, an end point and a colour. A
 * composite stream codec encodes it, and the client handler turns it into a particle.
 */
package dallelin.terraqueous.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.phys.Vec3;

import dallelin.core.network.PacketHelpers;
import dallelin.terraqueous.Terraqueous;

public record PacketBolt(Vec3 vStart, Vec3 vEnd, int color) implements CustomPacketPayload
{
	public static final CustomPacketPayload.Type<PacketBolt> ID = new CustomPacketPayload.Type<PacketBolt>(Terraqueous.RESOURCE.apply("bolt"));

	/**
	 * Fields are written and read in this order: two vectors through the shared vector codec, then
	 * the colour as a variable-length int, so small values take fewer bytes while a negative
	 * colour takes five.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, PacketBolt> CODEC = StreamCodec.composite(
			PacketHelpers.VEC3_CODEC, PacketBolt::vStart,
			PacketHelpers.VEC3_CODEC, PacketBolt::vEnd,
			ByteBufCodecs.VAR_INT, PacketBolt::color,
			PacketBolt::new
	);

	@Override
	public CustomPacketPayload.Type<PacketBolt> type()
	{
		return ID;
	}
}
