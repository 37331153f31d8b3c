/*
 * Stand-in for datafixerupper's Codec, which no reachable registry serves. It holds only the
 * members the mod calls; a codec keeps the parts it is built from and encodes nothing.
 */
package com.mojang.serialization;

import java.util.List;
import java.util.function.Function;

public interface Codec<A>
{
	Codec<String> STRING = new Primitive<>("string");
	Codec<Short> SHORT = new Primitive<>("short");

	default Codec<List<A>> listOf()
	{
		return new Derived<>(this, "list");
	}

	default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from)
	{
		return new Derived<>(this, "comapFlatMap");
	}

	default MapCodec<A> fieldOf(String name)
	{
		return new MapCodec.Field<>(name, this, null, false);
	}

	default MapCodec<A> optionalFieldOf(String name, A defaultValue)
	{
		return new MapCodec.Field<>(name, this, defaultValue, true);
	}

	record Primitive<A>(String name) implements Codec<A>
	{
	}

	record Derived<A>(Codec<?> source, String kind) implements Codec<A>
	{
	}

	Codec<Boolean> BOOL = new Primitive<>("bool");
	Codec<Integer> INT = new Primitive<>("int");
}
