/*
 * Stand-in for the Minecraft host interface ByteBufCodecs: the codecs of plain values. It holds
 * only the members the mod calls.
 */
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.VarInt;

public interface ByteBufCodecs
{
	StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<ByteBuf, Integer>()
	{
		@Override
		public Integer decode(ByteBuf buffer)
		{
			return VarInt.read(buffer);
		}

		@Override
		public void encode(ByteBuf buffer, Integer value)
		{
			VarInt.write(buffer, value);
		}
	};
}
