/*
 * Stand-in for the datafixerupper class Either: a value that is one of two kinds. It keeps its
 * value and holds only the members the mod calls.
 */
package com.mojang.datafixers.util;

import java.util.Optional;

public final class Either<L, R>
{
	private final L left;
	private final R right;

	private Either(L left, R right)
	{
		this.left = left;
		this.right = right;
	}

	public static <L, R> Either<L, R> left(L value)
	{
		return new Either<>(value, null);
	}

	public static <L, R> Either<L, R> right(R value)
	{
		return new Either<>(null, value);
	}

	public Optional<L> left()
	{
		return Optional.ofNullable(this.left);
	}

	public Optional<R> right()
	{
		return Optional.ofNullable(this.right);
	}
}
