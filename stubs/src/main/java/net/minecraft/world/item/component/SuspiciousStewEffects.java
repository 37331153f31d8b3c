/*
 * Stand-in for the Minecraft host record SuspiciousStewEffects: the effects, each with its
 * duration in ticks, a suspicious stew gives. It holds only the members the mod calls.
 */
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;

public record SuspiciousStewEffects(List<Entry> effects)
{
	public record Entry(Holder<MobEffect> effect, int duration)
	{
	}
}
