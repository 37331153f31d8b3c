/*
 * Stand-in for the Minecraft host interface StreamCodec: writes a value to a buffer and reads it
 * back. It holds only the members the mod calls.
 */
package net.minecraft.network.codec;

import java.util.function.BiFunction;
import java.util.function.Function;

import com.mojang.datafixers.util.Function3;

/**
 * Unlike Minecraft's StreamCodec, this stub does not extend StreamDecoder and StreamEncoder but
 * declares decode and encode itself, so its codecs can't be passed where only those interfaces are
 * accepted.
 */
public interface StreamCodec<B, V>
{
	V decode(B buffer);

	void encode(B buffer, V value);

	static <B, C, T1, T2> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1, StreamCodec<? super B, T2> codec2, Function<C, T2> getter2, BiFunction<T1, T2, C> factory)
	{
		return new StreamCodec<B, C>()
		{
			@Override
			public C decode(B buffer)
			{
				T1 value1 = codec1.decode(buffer);
				T2 value2 = codec2.decode(buffer);
				return factory.apply(value1, value2);
			}

			@Override
			public void encode(B buffer, C value)
			{
				codec1.encode(buffer, getter1.apply(value));
				codec2.encode(buffer, getter2.apply(value));
			}
		};
	}

	static <B, C, T1, T2, T3> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1, StreamCodec<? super B, T2> codec2, Function<C, T2> getter2, StreamCodec<? super B, T3> codec3, Function<C, T3> getter3, Function3<T1, T2, T3, C> factory)
	{
		return new StreamCodec<B, C>()
		{
			@Override
			public C decode(B buffer)
			{
				T1 value1 = codec1.decode(buffer);
				T2 value2 = codec2.decode(buffer);
				T3 value3 = codec3.decode(buffer);
				return factory.apply(value1, value2, value3);
			}

			@Override
			public void encode(B buffer, C value)
			{
				codec1.encode(buffer, getter1.apply(value));
				codec2.encode(buffer, getter2.apply(value));
				codec3.encode(buffer, getter3.apply(value));
			}
		};
	}

	static <B, C, T1> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1, Function<T1, C> factory)
	{
		return new StreamCodec<B, C>()
		{
			@Override
			public C decode(B buffer)
			{
				return factory.apply(codec1.decode(buffer));
			}

			@Override
			public void encode(B buffer, C value)
			{
				codec1.encode(buffer, getter1.apply(value));
			}
		};
	}
}
