/*
 * A harmful instant effect that sets its target on fire and adds follow-up effects based on how it
 * was applied. applyInstantenousEffect always ignites the target for five seconds. A target that
 * is its own source then gets debuffs plus night vision and haste, while splash or cloud targets
 * get slowness, weakness and blindness. onEffectStarted instead ignites and gives blindness and
 * strength, lasting twice as long for non-players.
 */
package dallelin.terraqueous.common.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;

public class EffectFirewater extends MobEffect
{
	public EffectFirewater()
	{
		super(MobEffectCategory.HARMFUL, 0x0EB9F19);
	}

	@Override
	public void applyInstantenousEffect(Entity source, Entity indirectSource, LivingEntity target, int amplifier, double health)
	{
		target.igniteForSeconds(5F);
		
		if (target == source)
		{
			// Slowness and weakness use the constructor without an amplifier, so they stay at the
			// base level while the other effects scale with the potion's amplifier.
			target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 600));
			target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 600));
			target.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 600, amplifier));
			target.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 600, amplifier));
			target.addEffect(new MobEffectInstance(MobEffects.HUNGER, 600, amplifier));
		}
		else if (source instanceof ThrownPotion)
		{
			target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 600));
			target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 600));
			target.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 600, amplifier));
		}
		else if (source instanceof AreaEffectCloud)
		{
			target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 600));
			target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 600));
			target.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 600, amplifier));
		}
	}
	
	@Override
	public boolean isInstantenous()
	{
		return true;
	}
	
	@Override
	public void onEffectStarted(LivingEntity target, int amplifier)
	{
		boolean isPlayer = target instanceof Player;
		
		// Non-players burn for 10 seconds instead of 5 and keep blindness and strength twice as
		// long: 400 and 800 ticks, against 200 and 400.
		target.igniteForSeconds(isPlayer ? 5F : 10F);
		
		target.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, isPlayer ? 200 : 400, amplifier));
		target.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, isPlayer ? 400 : 800, amplifier));
	}
}
