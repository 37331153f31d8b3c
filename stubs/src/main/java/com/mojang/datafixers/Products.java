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
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function10;

public interface Products
{
	record P1<O, T1>(RecordCodecBuilder<O, T1> t1)
	{
		/**
		 * The instance argument is ignored in this stub; in datafixerupper it combines the fields
		 * into a record codec that really decodes and encodes, while here apply only stores the
		 * fields and a constructor that casts each array entry unchecked.
		 */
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

	@SuppressWarnings("unchecked")
	private static <T> T cast(Object value)
	{
		return (T) value;
	}

	record P3<O, T1, T2, T3>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3)
	{
		public RecordCodecBuilder.Built<O> apply(RecordCodecBuilder.Instance<O> instance, Function3<T1, T2, T3, O> function)
		{
			return new RecordCodecBuilder.Built<>(List.of(this.t1, this.t2, this.t3), a -> function.apply(cast(a[0]), cast(a[1]), cast(a[2])));
		}
	}

	record P4<O, T1, T2, T3, T4>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4)
	{
		public RecordCodecBuilder.Built<O> apply(RecordCodecBuilder.Instance<O> instance, Function4<T1, T2, T3, T4, O> function)
		{
			return new RecordCodecBuilder.Built<>(List.of(this.t1, this.t2, this.t3, this.t4), a -> function.apply(cast(a[0]), cast(a[1]), cast(a[2]), cast(a[3])));
		}
	}

	record P10<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6, RecordCodecBuilder<O, T7> t7, RecordCodecBuilder<O, T8> t8, RecordCodecBuilder<O, T9> t9, RecordCodecBuilder<O, T10> t10)
	{
		public RecordCodecBuilder.Built<O> apply(RecordCodecBuilder.Instance<O> instance, Function10<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, O> function)
		{
			return new RecordCodecBuilder.Built<>(List.of(this.t1, this.t2, this.t3, this.t4, this.t5, this.t6, this.t7, this.t8, this.t9, this.t10), a -> function.apply(cast(a[0]), cast(a[1]), cast(a[2]), cast(a[3]), cast(a[4]), cast(a[5]), cast(a[6]), cast(a[7]), cast(a[8]), cast(a[9])));
		}
	}
}
