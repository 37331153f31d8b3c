/*
 * Stand-in for the Minecraft host class Potion: a kind of potion, its name and the effects it
 * gives. It holds only the members the mod calls.
 */
package net.minecraft.world.item.alchemy;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;

public class Potion
{
	private final String name;
	private final List<MobEffectInstance> effects;

	public Potion(String name, MobEffectInstance... effects)
	{
		this.name = name;
		this.effects = List.of(effects);
	}

	public Potion(MobEffectInstance... effects)
	{
		this(null, effects);
	}

	public String getName()
	{
		return this.name;
	}

	public List<MobEffectInstance> getEffects()
	{
		return this.effects;
	}
}
