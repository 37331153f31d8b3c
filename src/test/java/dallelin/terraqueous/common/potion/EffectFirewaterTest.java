/*
 * Tests the instant effect of EffectFirewater on a drinker and on a splash target.
 */
package dallelin.terraqueous.common.potion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class EffectFirewaterTest
{
	@Test
	void drinkingItSetsTheDrinkerAlightAndASplashBlindsTheTarget()
	{
		Level level = new Level(false);
		EffectFirewater firewater = new EffectFirewater();

		LivingEntity drinker = new LivingEntity(null, level);
		// The drinker is source, indirect source and target, with amplifier 1. It burns for 100
		// ticks and gets night vision at amplifier 1, but no blindness.
		firewater.applyInstantenousEffect(drinker, drinker, drinker, 1, 1.0D);
		assertEquals(100, drinker.getRemainingFireTicks());
		assertEquals(1, drinker.getEffect(MobEffects.NIGHT_VISION).getAmplifier());
		assertNull(drinker.getEffect(MobEffects.BLINDNESS));

		LivingEntity target = new LivingEntity(null, level);
		// With a thrown potion as the source and no indirect source, the target is blinded and
		// gets no night vision.
		firewater.applyInstantenousEffect(new ThrownPotion(null, level), null, target, 0, 1.0D);
		assertNotNull(target.getEffect(MobEffects.BLINDNESS));
		assertNull(target.getEffect(MobEffects.NIGHT_VISION));
	}
}
