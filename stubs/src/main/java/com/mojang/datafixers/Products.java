/*
 * Stand-in for datafixerupper's Products, which no reachable registry serves. It holds only the
 * members the mod calls: the grouped fields of a record codec.
 */
package com.mojang.datafixers;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.mojang.datafixers.util.Function3;

public interface Products
{
	record P1<O, T1>(RecordCodecBuilder<O, T1> t1)
	{
		public RecordCodecBuilder.Built<O> apply(RecordCodecBuilder.Instance<O> instance, Function<T1, O> function)
		{
			return new RecordCodecBuilder.Built<>(List.of(this.t1), a -> function.apply(cast(a[0])));
		}
	}

	record P2<O, T1, T2>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2)
	{
		public RecordCodecBuilder.Built<O> apply(RecordCodecBuilder.Instance<O> instance, BiFunction<T1, T2, O> function)
		{
			return new RecordCodecBuilder.Built<>(List.of(this.t1, this.t2), a -> function.apply(cast(a[0]), cast(a[1])));
		}
	}

	record P3<O, T1, T2, T3>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3)
	{
		public RecordCodecBuilder.Built<O> apply(RecordCodecBuilder.Instance<O> instance, Function3<T1, T2, T3, O> function)
		{
			return new RecordCodecBuilder.Built<>(List.of(this.t1, this.t2, this.t3), a -> function.apply(cast(a[0]), cast(a[1]), cast(a[2])));
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> T cast(Object value)
	{
		return (T) value;
	}
}
