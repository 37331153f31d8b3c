/*
 * Stand-in for the Minecraft host class Stat: one counted statistic. It holds only the members the
 * mod calls.
 */
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value)
{
}
