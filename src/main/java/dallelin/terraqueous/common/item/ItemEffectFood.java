/*
 * Holds two food items whose eat handlers run normal eating first and then act only on players.
 * LifeFruit heals a hurt player, adds absorption to a healthy one, and gives strength once
 * absorption is full. DeathFruit removes its own crash and withdrawal effects and short harmful
 * effects on both sides. On the server it then raises addiction through DeathFruitHelper and
 * scales the timer attribute and its buff durations by the returned value.
 */
package dallelin.terraqueous.common.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.misc.DeathFruitHelper;

public class ItemEffectFood
{
	public static class LifeFruit extends ItemFood
	{
		public LifeFruit(Item.Properties properties)
		{
			super(properties);
		}

		@Override
		public ItemStack finishUsingItem(ItemStack stack, Level world, LivingEntity entity)
		{
			ItemStack result = super.finishUsingItem(stack, world, entity);

			if (entity instanceof Player)
			{
				AttributeInstance attribute = entity.getAttribute(Attributes.MAX_HEALTH);
				int baseHealth = (int) attribute.getBaseValue();
				int health = (int) entity.getHealth();

				// The amounts are truncated to int before comparing. Below max health it heals; at
				// full health it adds 2 absorption, up to the base max, which MAX_ABSORPTION is
				// raised to since it caps absorption; once absorption is full too, it gives strength.
				if (health < baseHealth)
				{
					// Instant health plus 600 ticks (30 seconds) of regeneration.
					entity.addEffect(new MobEffectInstance(MobEffects.HEAL, 1, 0, false, false));
					entity.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 600, 0, false, false));
				}
				else if (entity.getAbsorptionAmount() < baseHealth)
				{
					AttributeInstance maxAbsorption = entity.getAttribute(Attributes.MAX_ABSORPTION);
					maxAbsorption.setBaseValue(Math.max(maxAbsorption.getBaseValue(), baseHealth));
					// With base 20 and absorption 19, absorption becomes min(21, 20) = 20.
					entity.setAbsorptionAmount(Math.min(entity.getAbsorptionAmount() + 2.0f, baseHealth));
				}
				else
				{
					entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 1200, 0, false, false));
					entity.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 600, 0, false, false));
				}
			}

			return result;
		}
	}

	public static class DeathFruit extends ItemFood
	{
		public DeathFruit(Item.Properties properties)
		{
			super(properties);
		}

		@Override
		public ItemStack finishUsingItem(ItemStack stack, Level world, LivingEntity entity)
		{
			ItemStack result = super.finishUsingItem(stack, world, entity);

			if (entity instanceof Player)
			{
				// Effects are gathered first and removed afterwards, because removing them while
				// iterating the active-effect collection would modify it during iteration.
				Collection<MobEffectInstance> tobeRemoved = new ArrayList<>();

				for (MobEffectInstance instance : entity.getActiveEffects())
				{
					Holder<MobEffect> effect = instance.getEffect();

					if (effect.value() == Roster.Effects.DEATHFRUIT_CRASH.get() || effect.value() == Roster.Effects.DEATHFRUIT_WITHDRAW.get())
						tobeRemoved.add(instance);
					else if (instance.getDuration() <= 300 && effect.value().getCategory() == MobEffectCategory.HARMFUL)
						tobeRemoved.add(instance);
				}

				for (MobEffectInstance instance : tobeRemoved)
					entity.removeEffect(instance.getEffect());

				if (!entity.level().isClientSide())
				{
					// The returned value scales every timing below; at 1.0 the timer is
					// TIME_TO_CRASH + TIME_TO_WITHDRAW + 62, night vision lasts 6000 ticks, speed
					// II and jump boost 4800, and strength III 3600.
					double value = DeathFruitHelper.addiction(entity, 2);

					AttributeInstance attTimer = entity.getAttribute(Roster.Attributes.DEATHFRUIT_TIMER.holder());
					if (attTimer == null)
					{
						entity.getAttributes().getInstance(Roster.Attributes.DEATHFRUIT_TIMER.holder()); // This seems to create the instance, and
						attTimer = entity.getAttribute(Roster.Attributes.DEATHFRUIT_TIMER.holder());     // then this seems to find it.
					}

					// If the attribute still can't be found, the timer is left unset but the
					// effects below are still applied.
					if (attTimer != null) attTimer.setBaseValue(DeathFruitHelper.TIME_TO_CRASH + DeathFruitHelper.TIME_TO_WITHDRAW + (int) (62d * value));

					// Durations are truncated to whole ticks; amplifier 1 means level II and 2
					// means level III.
					entity.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, (int) (6000d * value), 0, false, false));
					entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, (int) (4800d * value), 1, false, false));
					entity.addEffect(new MobEffectInstance(MobEffects.JUMP, (int) (4800d * value), 0, false, false));
					entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, (int) (3600d * value), 2, false, false));
				}
			}

			return result;
		}
		@Override
		public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag)
		{
			tooltip.add(Component.translatable("info.terraqueous.deathfruit"));
		}
	}
}
