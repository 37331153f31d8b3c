package dallelin.core.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.Utf8String;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.phys.Vec3;

/**
 * Stream codecs shared by payloads.
 */
public class PacketHelpers
{
	/**
	 * Longest string STRING_CODEC writes or reads, in characters.
	 */
	public static final int MAX_STRING_LENGTH = 32767;

	/**
	 * A string as its UTF-8 byte length and bytes.
	 */
	public static final StreamCodec<ByteBuf, String> STRING_CODEC = new StreamCodec<ByteBuf, String>()
	{
		@Override
		public String decode(ByteBuf buffer)
		{
			return Utf8String.read(buffer, MAX_STRING_LENGTH);
		}

		@Override
		public void encode(ByteBuf buffer, String value)
		{
			Utf8String.write(buffer, value, MAX_STRING_LENGTH);
		}
	};

	/**
	 * A position as its three coordinates, in full double precision.
	 */
	public static final StreamCodec<ByteBuf, Vec3> VEC3_CODEC = StreamCodec.composite(
			ByteBufCodecs.DOUBLE, vec -> vec.x,
			ByteBufCodecs.DOUBLE, vec -> vec.y,
			ByteBufCodecs.DOUBLE, vec -> vec.z,
			Vec3::new
	);
}
