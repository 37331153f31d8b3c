/*
 * Stand-in for the Minecraft host interface DataComponentType: a kind of item data with the
 * codecs that save and send it. It holds only the members the mod calls.
 */
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public interface DataComponentType<T>
{
	Codec<T> codec();

	StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec();

	static <T> Builder<T> builder()
	{
		return new Builder<>();
	}

	class Builder<T>
	{
		private Codec<T> codec;
		private StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;

		public Builder<T> persistent(Codec<T> codec)
		{
			this.codec = codec;
			return this;
		}

		public Builder<T> networkSynchronized(StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec)
		{
			this.streamCodec = streamCodec;
			return this;
		}

		public DataComponentType<T> build()
		{
			Codec<T> codec = this.codec;
			StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec = this.streamCodec;
			return new DataComponentType<T>()
			{
				@Override
				public Codec<T> codec()
				{
					return codec;
				}

				@Override
				public StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec()
				{
					return streamCodec;
				}
			};
		}
	}
}
