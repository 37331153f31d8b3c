/*
 * Stand-in for the Minecraft host class VarInt: integers in seven-bit groups, low group first. It
 * holds only the members the mod and the stand-in call.
 */
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class VarInt
{
	public static ByteBuf write(ByteBuf buffer, int value)
	{
		while ((value & ~0x7F) != 0)
		{
			buffer.writeByte((value & 0x7F) | 0x80);
			value >>>= 7;
		}
		buffer.writeByte(value);
		return buffer;
	}

	public static int read(ByteBuf buffer)
	{
		int value = 0;
		for (int shift = 0; shift < 35; shift += 7)
		{
			byte b = buffer.readByte();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0) return value;
		}
		throw new RuntimeException("VarInt too big");
	}
}
