/*
 * Stand-in for the Minecraft host class WeightedRandom: draws an entry with chance in proportion
 * to its weight. It holds only the members the mod calls.
 */
package net.minecraft.util.random;

import java.util.List;
import java.util.Optional;

import net.minecraft.util.RandomSource;

public class WeightedRandom
{
	public static <T extends WeightedEntry> Optional<T> getRandomItem(RandomSource random, List<T> entries)
	{
		int total = 0;
		for (T entry : entries) total += entry.getWeight();
		if (total <= 0) return Optional.empty();
		int roll = random.nextInt(total);
		for (T entry : entries)
		{
			roll -= entry.getWeight();
			if (roll < 0) return Optional.of(entry);
		}
		return Optional.empty();
	}
}
