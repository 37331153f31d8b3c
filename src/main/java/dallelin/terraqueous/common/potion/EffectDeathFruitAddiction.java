/*
 * A status effect that runs on every server tick for a player holding it. When the player has no
 * death fruit timer attribute, it seeds one from the effect's remaining duration and then calls
 * DeathFruitHelper.addiction twice. The same class can back more than one registered effect, and
 * comparing this with DEATHFRUIT_CRASH selects the crash values.
 */
package dallelin.terraqueous.common.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;

import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.misc.DeathFruitHelper;

public class EffectDeathFruitAddiction extends MobEffect
{
	public EffectDeathFruitAddiction(int color)
	{
		super(MobEffectCategory.NEUTRAL, color);
	}

	/**
	 * Returning true makes applyEffectTick run on every tick while the effect is active.
	 */
	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier)
	{
		return true;
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier)
	{
		if (!entity.level().isClientSide() && entity instanceof Player)
		{
			Player player = (Player)entity;
			
			AttributeInstance attTimer = player.getAttribute(Roster.Attributes.DEATHFRUIT_TIMER.holder());
			
			// No timer yet: derive one from the remaining effect duration and start the addiction
			if (attTimer == null)
			{
				MobEffectInstance instance = player.getActiveEffects().stream().filter(active -> active.getEffect().value() == this).findFirst().orElse(null);
				
				if (instance != null)
				{
					// Integer division by 100 drops any remainder. A 6000-tick duration gives 60,
					// or 120 for the crash effect, and a 250-tick duration gives 2.
					int timer = (instance.getDuration() / 100) + (this == Roster.Effects.DEATHFRUIT_CRASH.get() ? 60 : 0);
					
					player.getAttributes().getInstance(Roster.Attributes.DEATHFRUIT_TIMER.holder());
					
					attTimer = player.getAttribute(Roster.Attributes.DEATHFRUIT_TIMER.holder());
					if (attTimer == null)
						return true;
					attTimer.setBaseValue(timer);
					
					DeathFruitHelper.addiction(player, 0);
					DeathFruitHelper.addiction(player, (this == Roster.Effects.DEATHFRUIT_CRASH.get() ? 25 : 50));
				}
			}
		}
		
		return true;
	}
}
