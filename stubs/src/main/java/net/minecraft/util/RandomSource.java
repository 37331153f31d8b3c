/*
 * Stand-in for the Minecraft host interface RandomSource: a seeded random. It holds only the
 * members the mod calls.
 */
package net.minecraft.util;

import java.util.Random;

public interface RandomSource
{
	static RandomSource create(long seed)
	{
		Random random = new Random(seed);
		return new RandomSource()
		{
			@Override
			public void setSeed(long seed)
			{
				random.setSeed(seed);
			}

			@Override
			public long nextLong()
			{
				return random.nextLong();
			}

			@Override
			public int nextInt(int bound)
			{
				return random.nextInt(bound);
			}
		};
	}

	void setSeed(long seed);

	long nextLong();

	int nextInt(int bound);

	default boolean nextBoolean()
	{
		return this.nextInt(2) == 1;
	}

	static RandomSource create()
	{
		return create(System.nanoTime());
	}

	/**
	 * A float evenly drawn from 0 (included) to 1 (excluded).

	 * Even in 0 (inclusive) to 1 (exclusive), from 24 random bits.
	 */
	default float nextFloat()
	{
		return this.nextInt(1 << 24) / (float) (1 << 24);
	}

	/**
	 * Even in 0 (inclusive) to 1 (exclusive), from 53 random bits.
	 */
	default double nextDouble()
	{
		return (this.nextLong() >>> 11) * 0x1.0p-53;
	}

	/**
	 * Normally distributed with mean 0 and deviation 1, by the polar method from two even draws.
	 */
	default double nextGaussian()
	{
		double x, y, square;
		do
		{
			x = 2D * this.nextDouble() - 1D;
			y = 2D * this.nextDouble() - 1D;
			square = x * x + y * y;
		}
		while (square >= 1D || square == 0D);
		return x * Math.sqrt(-2D * Math.log(square) / square);
	}
}
