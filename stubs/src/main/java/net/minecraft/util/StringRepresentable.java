/*
 * Stand-in for the Minecraft host interface StringRepresentable: a value saved by its name. It
 * holds only the members the mod calls or overrides.
 */
package net.minecraft.util;

import java.util.function.Supplier;

import com.mojang.serialization.Codec;

public interface StringRepresentable
{
	String getSerializedName();

	static <E extends Enum<E> & StringRepresentable> EnumCodec<E> fromEnum(Supplier<E[]> values)
	{
		return new EnumCodec<>(values.get());
	}

	/**
	 * The codec of an enum by its serialized names; it keeps the constants and finds one by name.
	 */
	class EnumCodec<E extends Enum<E> & StringRepresentable> implements Codec<E>
	{
		private final E[] values;

		EnumCodec(E[] values)
		{
			this.values = values;
		}

		public E byName(String name)
		{
			for (E value : this.values) if (value.getSerializedName().equals(name)) return value;
			return null;
		}
	}

	/**
	 * The codec of an enum's constants by their serialized names, as a plain codec.
	 */
	static <E extends Enum<E> & StringRepresentable> Codec<E> fromValues(Supplier<E[]> values)
	{
		return new EnumCodec<>(values.get());
	}
}
