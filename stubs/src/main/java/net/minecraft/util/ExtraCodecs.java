/*
 * Stand-in for the Minecraft host class ExtraCodecs: bounded number codecs. It holds only the
 * members the mod calls.
 */
package net.minecraft.util;

import com.mojang.serialization.Codec;

public class ExtraCodecs
{
	public static final Codec<Integer> NON_NEGATIVE_INT = new Codec.Primitive<>("non_negative_int");
	public static final Codec<Integer> POSITIVE_INT = new Codec.Primitive<>("positive_int");
	public static final Codec<Float> POSITIVE_FLOAT = new Codec.Primitive<>("positive_float");
}
