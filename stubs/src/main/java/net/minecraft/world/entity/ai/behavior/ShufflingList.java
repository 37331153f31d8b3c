/*
 * Stand-in for the Minecraft host class ShufflingList: entries with weights, put in a weighted
 * random order by shuffle. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.ai.behavior;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.stream.Stream;

public class ShufflingList<U>
{
	private final List<WeightedEntry<U>> entries = new ArrayList<>();
	private final Random random = new Random();

	public ShufflingList<U> add(U data, int weight)
	{
		this.entries.add(new WeightedEntry<>(data, weight));
		return this;
	}

	/**
	 * Each entry draws a key from its weight, so heavier entries tend to come first.
	 */
	public ShufflingList<U> shuffle()
	{
		for (WeightedEntry<U> entry : this.entries) entry.randomValue = -Math.pow(this.random.nextFloat(), 1.0F / entry.weight);
		this.entries.sort(Comparator.comparingDouble(entry -> entry.randomValue));
		return this;
	}

	public Stream<U> stream()
	{
		return this.entries.stream().map(entry -> entry.data);
	}

	private static final class WeightedEntry<T>
	{
		final T data;
		final int weight;
		double randomValue;

		WeightedEntry(T data, int weight)
		{
			this.data = data;
			this.weight = weight;
		}
	}
}
