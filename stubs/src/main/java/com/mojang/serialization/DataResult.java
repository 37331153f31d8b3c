/*
 * Stand-in for datafixerupper's DataResult, which no reachable registry serves. It holds only the
 * members the mod calls: a result that carries a value or an error message.
 */
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;

public record DataResult<R>(Optional<R> result, String error)
{
	public static <R> DataResult<R> success(R result)
	{
		return new DataResult<>(Optional.of(result), null);
	}

	public <T> DataResult<T> map(Function<? super R, ? extends T> function)
	{
		return new DataResult<>(this.result.map(function), this.error);
	}
}
