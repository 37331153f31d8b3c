/*
 * Tracks a player's death fruit use with two ranged attributes, a timer (0 to 180) and an
 * addiction level (0 to 200). Every 100 ticks, onPlayerUpdate counts the timer down. Once the
 * timer is at or below 60, the player goes through a crash phase and then a withdrawal phase. Each
 * phase raises addiction and applies random negative effects whose strength depends on that
 * addiction. When no timer is running, addiction slowly falls.
 */
package dallelin.terraqueous.common.misc;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;

import dallelin.terraqueous.Roster;

public class DeathFruitHelper
{
	public static int TIME_TO_CRASH = 36;
	public static int TIME_TO_WITHDRAW = 24;

	public static double addiction(LivingEntity entity, int adjustment)
	{
		// Adds adjustment to the stored addiction and returns 1 minus addiction divided by 200. An
		// addiction of 50 returns 0.75.
		AttributeInstance attAddiction = entity.getAttribute(Roster.Attributes.DEATHFRUIT_ADDICTION.holder());
		double value = 1;

		if (attAddiction != null)
		{
			double addiction = attAddiction.getValue() + adjustment;
			// A result below zero is not stored and counts as no addiction.
			if (addiction < 0) return 1;
			addiction = Mth.clamp(addiction, 0, 200);
			attAddiction.setBaseValue(addiction);
			value = 1 - (addiction / 200D);
		}
		else
			entity.getAttributes().getInstance(Roster.Attributes.DEATHFRUIT_ADDICTION.holder());

		return value;
	}

	public static void onPlayerUpdate(Player player)
	{
		if (player.level().isClientSide()) return;
		int ticks = player.tickCount;
		// Runs only when the tick count is a multiple of 100. Each timer unit is therefore 100
		// ticks.
		if (ticks % 100 != 0) return;

		AttributeInstance attTimer = player.getAttribute(Roster.Attributes.DEATHFRUIT_TIMER.holder());

		if (attTimer == null || attTimer.getValue() < 1)
		{
			addiction(player, -1);
			return;
		}

		double remaining = attTimer.getValue();

		attTimer.setBaseValue(Math.max(remaining - 1, 0));

		// Nothing happens above 60, which is the sum of the two phase lengths. At 60 or below,
		// every step raises addiction by 1.
		if (remaining > (TIME_TO_CRASH + TIME_TO_WITHDRAW)) return;

		RandomSource random = player.level().random;
		// Held at 1/200 or more, the value at addiction 199, so at the cap of 200 the effects last
		// 20000 ticks rather than without end.
		double value = Math.max(addiction(player, 1), 1 / 200D);

		if (remaining > TIME_TO_WITHDRAW && remaining <= (TIME_TO_CRASH + TIME_TO_WITHDRAW))
		{
			// The marker effect is only applied when the player does not already have it. Its
			// length covers the crash steps that remain: at 60 that is 36 × 100 = 3600 ticks.
			Holder<MobEffect> crash = BuiltInRegistries.MOB_EFFECT.wrapAsHolder(Roster.Effects.DEATHFRUIT_CRASH.get());
			if (player.getEffect(crash) == null) player.addEffect(new MobEffectInstance(crash, (int) ((remaining - TIME_TO_WITHDRAW) * 100), 0, false, false));
			// Effect time grows as value falls: a value of 0.75 gives 133 ticks. Below 0.75 the
			// severity may be 1.
			addPotion(player, getEffect(random, false), (int) (100D / value), value < 0.75 ? random.nextInt(2) : 0);
		}

		if (remaining > 0 && remaining <= TIME_TO_WITHDRAW)
		{
			Holder<MobEffect> withdraw = BuiltInRegistries.MOB_EFFECT.wrapAsHolder(Roster.Effects.DEATHFRUIT_WITHDRAW.get());
			if (player.getEffect(withdraw) == null) player.addEffect(new MobEffectInstance(withdraw, (int) (remaining * 100), 0, false, false));

			Holder<MobEffect> firstEffect = getEffect(random, false);
			// The first withdrawal effect has severity 0 or 1, or 0 to 2 once value drops below
			// 0.75.
			addPotion(player, firstEffect, (int) (100D / value), random.nextInt(value < 0.75 ? 3 : 2));

			Holder<MobEffect> secondEffect = firstEffect;

			// Draws again until the second effect differs from the first. The second draw comes
			// from the larger 7-way pool.
			while (secondEffect == firstEffect)
			{
				secondEffect = getEffect(random, true);
			}
			addPotion(player, secondEffect, (int) (100D / value), value < 0.75 ? random.nextInt(2) : 0);
		}
	}

	private static void addPotion(Player player, Holder<MobEffect> effect, int time, int severity)
	{
		if (effect != null) player.addEffect(new MobEffectInstance(effect, time, severity, false, false));
	}

	private static Holder<MobEffect> getEffect(RandomSource random, boolean withdraw)
	{
		// With withdraw false, only cases 0 to 4 can come up. With it true, cases 0 to 6 can, so
		// the default case is never reached.
		switch (random.nextInt(withdraw ? 7 : 5))
		{
			case 0:
				return MobEffects.HUNGER;
			case 1:
				return MobEffects.MOVEMENT_SLOWDOWN;
			case 2:
				return MobEffects.WEAKNESS;
			case 3:
				return MobEffects.DIG_SLOWDOWN;
			case 4:
				return MobEffects.BLINDNESS;
			case 5:
				return MobEffects.WITHER;
			case 6:
				return MobEffects.CONFUSION;
			default:
				return null;
		}
	}
}
