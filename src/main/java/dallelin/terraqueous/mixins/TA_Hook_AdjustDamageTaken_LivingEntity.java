/*
 * Lets EventHandler.onLivingDamage rewrite the damage in actuallyHurt by wrapping that method's
 * Math.max call, with the damage source captured from actuallyHurt's own argument list.
 */
package dallelin.terraqueous.mixins;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

import dallelin.terraqueous.common.EventHandler;

@Mixin(class_1309.class)
public class TA_Hook_AdjustDamageTaken_LivingEntity
{
	@WrapOperation(method = "actuallyHurt", at = @At(value = "INVOKE", target = "Ljava/lang/Math;max(FF)F"))
	private float terraqueous_actuallyHurt_changeDamage(float damageAmount, float minDamage, Operation<Float> original, class_1282 damageSource)
	{
		float newValue = EventHandler.onLivingDamage((class_1309) (Object) this, damageSource, damageAmount);
		// A result below the floor is discarded rather than clamped: with damage 4 and floor 0, a
		// handler result of 2 gives 2, but -1 falls back to max(4, 0) = 4.
		return newValue >= minDamage ? newValue : original.call(damageAmount, minDamage);
	}
}
