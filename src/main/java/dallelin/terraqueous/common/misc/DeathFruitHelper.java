/*
 * Tracks a player's death fruit use with two ranged attributes, a timer (0 to 180) and an
 * addiction level (0 to 200). Every 100 ticks, onPlayerUpdate counts the timer down. Once the
 * timer is at or below 60, the player goes through a crash phase and then a withdrawal phase. Each
 * phase raises addiction and applies random negative effects whose strength depends on that
 * addiction. When no timer is running, addiction slowly falls.
 */
package dallelin.terraqueous.common.misc;

import java.util.Random;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.math.MathHelper;

import dallelin.terraqueous.Values;

public class DeathFruitHelper
{
	public static IAttribute dfAddiction = new RangedAttribute(null, "terraqueous.deathfruit.addiction", 0D, 0D, 200).func_111117_a("Death Fruit Addiction");
	public static IAttribute dfTimer = new RangedAttribute(null, "terraqueous.deathfruit.timer", 0D, 0D, 180).func_111117_a("Death Fruit Timer");

	public static int TIME_TO_CRASH = 36;
	public static int TIME_TO_WITHDRAW = 24;

	public static double addiction(LivingEntity entity, int adjustment)
	{
		// Adds adjustment to the stored addiction and returns 1 minus addiction divided by 200. An
		// addiction of 50 returns 0.75.
		IAttributeInstance attAddiction = entity.func_110148_a(dfAddiction);
		double value = 1;

		if (attAddiction != null)
		{
			double addiction = attAddiction.func_111126_e() + adjustment;
			// A result below zero is not stored and counts as no addiction.
			if (addiction < 0) return 1;
			attAddiction.func_111128_a(MathHelper.func_151237_a(addiction, 0, 200));
			value = 1 - (addiction / 200D);
		}
		else
			entity.func_110140_aT().func_111150_b(dfAddiction);

		return value;
	}

	public static void onPlayerUpdate(PlayerEntity player)
	{
		if (player.func_130014_f_().field_72995_K) return;
		int ticks = player.field_70173_aa;
		// Runs only when the tick count is a multiple of 100. Each timer unit is therefore 100
		// ticks.
		if (ticks % 100 != 0) return;

		IAttributeInstance attTimer = player.func_110148_a(dfTimer);

		if (attTimer == null || attTimer.func_111126_e() < 1)
		{
			addiction(player, -1);
			return;
		}

		double remaining = attTimer.func_111126_e();

		attTimer.func_111128_a(Math.max(remaining - 1, 0));

		// Nothing happens above 60, which is the sum of the two phase lengths. At 60 or below,
		// every step raises addiction by 1.
		if (remaining > (TIME_TO_CRASH + TIME_TO_WITHDRAW)) return;

		Random random = player.func_130014_f_().field_73012_v;
		double value = addiction(player, 1);

		if (remaining > TIME_TO_WITHDRAW && remaining <= (TIME_TO_CRASH + TIME_TO_WITHDRAW))
		{
			// The marker effect is only applied when the player does not already have it. Its
			// length covers the crash steps that remain: at 60 that is 36 × 100 = 3600 ticks.
			if (player.func_70660_b(Values.effectDeathFruitCrash) == null) player.func_195064_c(new EffectInstance(Values.effectDeathFruitCrash, (int) ((remaining - TIME_TO_WITHDRAW) * 100), 0, false, false));
			// Effect time grows as value falls: a value of 0.75 gives 133 ticks. Below 0.75 the
			// severity may be 1.
			addPotion(player, getEffect(random, false), (int) (100D / value), value < 0.75 ? random.nextInt(2) : 0);
		}

		if (remaining > 0 && remaining <= TIME_TO_WITHDRAW)
		{
			if (player.func_70660_b(Values.effectDeathFruitWithdraw) == null) player.func_195064_c(new EffectInstance(Values.effectDeathFruitWithdraw, (int) (remaining * 100), 0, false, false));

			Effect firstEffect = getEffect(random, false);
			// The first withdrawal effect has severity 0 or 1, or 0 to 2 once value drops below
			// 0.75.
			addPotion(player, firstEffect, (int) (100D / value), random.nextInt(value < 0.75 ? 3 : 2));

			Effect secondEffect = firstEffect;

			// Draws again until the second effect differs from the first. The second draw comes
			// from the larger 7-way pool.
			while (secondEffect == firstEffect)
			{
				secondEffect = getEffect(random, true);
			}
			addPotion(player, secondEffect, (int) (100D / value), value < 0.75 ? random.nextInt(2) : 0);
		}
	}

	private static void addPotion(PlayerEntity player, Effect effect, int time, int severity)
	{
		if (effect != null) player.func_195064_c(new EffectInstance(effect, time, severity, false, false));
	}

	private static Effect getEffect(Random random, boolean withdraw)
	{
		// With withdraw false, only cases 0 to 4 can come up. With it true, cases 0 to 6 can, so
		// the default case is never reached.
		switch (random.nextInt(withdraw ? 7 : 5))
		{
			case 0:
				return Effects.field_76438_s;
			case 1:
				return Effects.field_76421_d;
			case 2:
				return Effects.field_76437_t;
			case 3:
				return Effects.field_76419_f;
			case 4:
				return Effects.field_76440_q;
			case 5:
				return Effects.field_82731_v;
			case 6:
				return Effects.field_76431_k;
			default:
				return null;
		}
	}
}
