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

	StreamCodec<ByteBuf, Byte> BYTE = new StreamCodec<ByteBuf, Byte>()
	{
		@Override
		public Byte decode(ByteBuf buffer)
		{
			return buffer.readByte();
		}

		@Override
		public void encode(ByteBuf buffer, Byte value)
		{
			buffer.writeByte(value);
		}
	};

	StreamCodec<ByteBuf, Short> SHORT = new StreamCodec<ByteBuf, Short>()
	{
		@Override
		public Short decode(ByteBuf buffer)
		{
			return buffer.readShort();
		}

		@Override
		public void encode(ByteBuf buffer, Short value)
		{
			buffer.writeShort(value);
		}
	};

	StreamCodec<ByteBuf, Double> DOUBLE = new StreamCodec<ByteBuf, Double>()
	{
		@Override
		public Double decode(ByteBuf buffer)
		{
			return buffer.readDouble();
		}

		@Override
		public void encode(ByteBuf buffer, Double value)
		{
			buffer.writeDouble(value);
		}
	};
}
