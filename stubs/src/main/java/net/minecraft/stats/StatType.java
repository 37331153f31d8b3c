/*
 * Stand-in for the Minecraft host class StatType: a kind of statistic per value. It holds only the
 * members the mod calls.
 */
package net.minecraft.stats;

import java.util.IdentityHashMap;
import java.util.Map;

public class StatType<T>
{
	private final Map<T, Stat<T>> map = new IdentityHashMap<>();

	public Stat<T> get(T value)
	{
		return this.map.computeIfAbsent(value, v -> new Stat<>(this, v));
	}
}
