/*
 * Stand-in for datafixerupper's RecordCodecBuilder, which no reachable registry serves. It holds
 * only the members the mod calls: a record codec keeps its fields and its constructor.
 */
package com.mojang.serialization.codecs;

import java.util.List;
import java.util.function.Function;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter)
{
	public static <O> Codec<O> create(Function<Instance<O>, Built<O>> builder)
	{
		return new RecordCodec<>(builder.apply(new Instance<>()));
	}

	public static final class Instance<O>
	{
		public <T1> Products.P1<O, T1> group(RecordCodecBuilder<O, T1> t1)
		{
			return new Products.P1<>(t1);
		}

		public <T1, T2> Products.P2<O, T1, T2> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2)
		{
			return new Products.P2<>(t1, t2);
		}
	}

	/**
	 * The fields of a record codec with the function that builds the record from their values.
	 */
	public record Built<O>(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor)
	{
	}

	public record RecordCodec<O>(Built<O> built) implements Codec<O>
	{
	}

	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, Built<O>> builder)
	{
		return new RecordMapCodec<>(builder.apply(new Instance<>()));
	}

	/**
	 * The map form of a record codec: it keeps the fields and the constructor.
	 */
	public record RecordMapCodec<O>(Built<O> built) implements MapCodec<O>
	{
	}
}
