/*
 * Stand-in for the Minecraft host interface ByteBufCodecs: the codecs of plain values. It holds
 * only the members the mod calls.
 */
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.VarInt;
import com.mojang.serialization.Codec;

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

	StreamCodec<ByteBuf, Boolean> BOOL = new StreamCodec<ByteBuf, Boolean>()
	{
		@Override
		public Boolean decode(ByteBuf buffer)
		{
			return buffer.readBoolean();
		}

		@Override
		public void encode(ByteBuf buffer, Boolean value)
		{
			buffer.writeBoolean(value);
		}
	};

	/**
	 * A value that only has a codec. The stand-in's codecs encode nothing, and both ends of its
	 * network are this process, so the value itself travels: the buffer carries its number in a
	 * table of the values sent.
	 */
	static <T> StreamCodec<ByteBuf, T> fromCodec(Codec<T> codec)
	{
		java.util.List<T> sent = new java.util.ArrayList<>();
		return new StreamCodec<ByteBuf, T>()
		{
			@Override
			public T decode(ByteBuf buffer)
			{
				return sent.get(VarInt.read(buffer));
			}

			@Override
			public void encode(ByteBuf buffer, T value)
			{
				synchronized (sent)
				{
					VarInt.write(buffer, sent.size());
					sent.add(value);
				}
			}
		};
	}
}
