/*
 * Stand-in for the Minecraft host class Utf8String: a string as its UTF-8 byte length and bytes.
 * It holds only the members the mod calls.
 */
package net.minecraft.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

/**
 * Errors are thrown here as IllegalArgumentException on write and IllegalStateException on read.
 * The game throws Netty's EncoderException and DecoderException.
 */
public class Utf8String
{
	public static void write(ByteBuf buffer, CharSequence value, int maxLength)
	{
		if (value.length() > maxLength) throw new IllegalArgumentException("String too big (was " + value.length() + " characters, max " + maxLength + ")");
		byte[] bytes = value.toString().getBytes(StandardCharsets.UTF_8);
		VarInt.write(buffer, bytes.length);
		buffer.writeBytes(bytes);
	}

	public static String read(ByteBuf buffer, int maxLength)
	{
		int length = VarInt.read(buffer);
		if (length > maxLength * 3) throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + maxLength * 3 + ")");
		if (length < 0) throw new IllegalStateException("The received encoded string buffer length is less than zero! Weird string!");
		String value = buffer.toString(buffer.readerIndex(), length, StandardCharsets.UTF_8);
		buffer.skipBytes(length);
		if (value.length() > maxLength) throw new IllegalStateException("The received string length is longer than maximum allowed (" + value.length() + " > " + maxLength + ")");
		return value;
	}
}
