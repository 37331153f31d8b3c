/*
 * An instant, neutral effect that moves its target with BlockEndimium.teleportEntity and then
 * grants movement effects. applyInstantenousEffect chooses the extra effects by checking whether
 * the target is its own source and what type the source is. onEffectStarted gives levitation and
 * slow falling, scaled differently for players and other mobs. bottleSmash grants the splash pair
 * without any teleport.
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

import dallelin.terraqueous.common.block.BlockEndimium;

public class EffectDisplacement extends MobEffect
{
	public EffectDisplacement()
	{
		super(MobEffectCategory.NEUTRAL, 0xC22A48B);
	}

	@Override
	public void applyInstantenousEffect(Entity source, Entity indirectSource, LivingEntity target, int amplifier, double health)
	{
		// Every call teleports first, whatever the source, passing 16 where onEffectStarted passes
		// 8 or 4.
		BlockEndimium.teleportEntity(target.level(), target.blockPosition(), target, 16);
		
		// The target is its own source, as when it drinks the potion, and only this path adds slow
		// falling. Each effect lasts 600 ticks (30 seconds) at the potion's amplifier. A source
		// that matches none of the three branches, such as null, gets only the teleport.
		if (target == source)
		{
			target.addEffect(new MobEffectInstance(MobEffects.JUMP, 600, amplifier));
			target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 600, amplifier));
			target.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 600, amplifier));
		}
		else if (source instanceof ThrownPotion)
		{
			target.addEffect(new MobEffectInstance(MobEffects.JUMP, 600, amplifier));
			target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 600, amplifier));
		}
		else if (source instanceof AreaEffectCloud)
		{
			target.addEffect(new MobEffectInstance(MobEffects.JUMP, 600, amplifier));
			target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 600, amplifier));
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
		
		// Players get the smaller teleport argument and half the levitation and slow falling time
		// of other living entities: 100 and 200 ticks, against 200 and 400.
		BlockEndimium.teleportEntity(target.level(), target.blockPosition(), target, isPlayer ? 8 : 4);
		
		target.addEffect(new MobEffectInstance(MobEffects.LEVITATION, isPlayer ? 100 : 200, amplifier));
		target.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, isPlayer ? 200 : 400, amplifier));
	}
	
	public static void bottleSmash(LivingEntity target, int amplifier)
	{
		target.addEffect(new MobEffectInstance(MobEffects.JUMP, 600, amplifier));
		target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 600, amplifier));
	}
}
