/*
 * Stand-in for the Minecraft host class MobEffect: an effect's category and colour and the hooks
 * an effect overrides, which do nothing by default. It holds only the members the mod calls or
 * overrides.
 */
package net.minecraft.world.effect;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class MobEffect
{
	private final MobEffectCategory category;
	private final int color;

	protected MobEffect(MobEffectCategory category, int color)
	{
		this.category = category;
		this.color = color;
	}

	public MobEffectCategory getCategory()
	{
		return this.category;
	}

	public int getColor()
	{
		return this.color;
	}

	public boolean isInstantenous()
	{
		return false;
	}

	public void applyInstantenousEffect(Entity source, Entity indirectSource, LivingEntity target, int amplifier, double health)
	{
	}

	public void onEffectStarted(LivingEntity target, int amplifier)
	{
	}

	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier)
	{
		return false;
	}

	/**
	 * @return false to remove the effect
	 */
	public boolean applyEffectTick(LivingEntity entity, int amplifier)
	{
		return true;
	}
}
