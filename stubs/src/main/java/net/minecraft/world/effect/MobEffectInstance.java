/*
 * Stand-in for the Minecraft host class MobEffectInstance: an effect with its duration and
 * amplifier. It holds only the members the mod calls.
 */
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffectInstance
{
	private final Holder<MobEffect> effect;
	private final int duration;
	private final int amplifier;

	public MobEffectInstance(Holder<MobEffect> effect, int duration)
	{
		this(effect, duration, 0);
	}

	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier)
	{
		this.effect = effect;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public Holder<MobEffect> getEffect()
	{
		return this.effect;
	}

	public int getDuration()
	{
		return this.duration;
	}

	public int getAmplifier()
	{
		return this.amplifier;
	}

	private boolean ambient;
	private boolean visible = true;

	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible)
	{
		this(effect, duration, amplifier);
		this.ambient = ambient;
		this.visible = visible;
	}

	public boolean isAmbient()
	{
		return this.ambient;
	}

	public boolean isVisible()
	{
		return this.visible;
	}
}
