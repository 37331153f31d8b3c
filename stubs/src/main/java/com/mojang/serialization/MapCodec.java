/*
 * Stand-in for datafixerupper's MapCodec, which no reachable registry serves. It holds only the
 * members the mod calls and keeps what it is given.
 */
package com.mojang.serialization;

import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Supplier;

public interface MapCodec<A>
{
	default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter)
	{
		return new RecordCodecBuilder<>(this, getter);
	}

	record Field<A>(String name, Codec<A> codec, A defaultValue, boolean optional) implements MapCodec<A>
	{
	}

	/**
	 * This field, falling back to the value when it is missing or invalid.
	 */
	default MapCodec<A> orElse(A value)
	{
		return new OrElse<>(this, value);
	}

	static <A> MapCodec<A> unit(Supplier<A> value)
	{
		return new Unit<>(value);
	}

	static <A> MapCodec<A> unit(A value)
	{
		return new Unit<>(() -> value);
	}

	record OrElse<A>(MapCodec<A> source, A fallback) implements MapCodec<A>
	{
	}

	record Unit<A>(Supplier<A> value) implements MapCodec<A>
	{
	}

	/**
	 * This map codec nested under a field of the given name.
	 */
	default MapCodec<A> fieldOf(String name)
	{
		return new Field<>(name, new Nested<>(this), null, false);
	}

	/**
	 * A map codec used where a codec is asked for; it keeps the map codec.
	 */
	record Nested<A>(MapCodec<A> mapCodec) implements Codec<A>
	{
	}
}
