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
	/**
	 * Unlike datafixerupper, whose result reads and writes records, the codec built here and by
	 * mapCodec only holds the fields and constructor and encodes nothing.
	 */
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

		public <T1, T2, T3> Products.P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3)
		{
			return new Products.P3<>(t1, t2, t3);
		}

		public <T1, T2, T3, T4> Products.P4<O, T1, T2, T3, T4> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4)
		{
			return new Products.P4<>(t1, t2, t3, t4);
		}

		public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> Products.P10<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6, RecordCodecBuilder<O, T7> t7, RecordCodecBuilder<O, T8> t8, RecordCodecBuilder<O, T9> t9, RecordCodecBuilder<O, T10> t10)
		{
			return new Products.P10<>(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10);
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

	public record RecordMapCodec<O>(Built<O> built) implements MapCodec<O>
	{
	}
}
