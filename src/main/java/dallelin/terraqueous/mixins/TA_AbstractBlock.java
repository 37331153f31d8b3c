/*
 * Lets EventHandler.calcPlayerBreakSpeed replace the result of the targeted calcBlockBreakingDelta
 * method. When it yields a value, that value is returned at the method's head and the original
 * computation is skipped. Otherwise the original runs unchanged.
 */
package dallelin.terraqueous.mixins;

import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import dallelin.terraqueous.common.misc.EventHandler;

@Mixin(class_4970.class)
public class TA_AbstractBlock
{
	@Inject(method = "calcBlockBreakingDelta", at = @At("HEAD"), cancellable = true)
	private void terraqueous_calcBlockBreaking(class_2680 state, class_1657 player, class_1922 worldIn, class_2338 pos, CallbackInfoReturnable<Float> cir)
	{
		// An empty Optional means no override, so the lambda never runs and execution falls
		// through to the normal body.
		EventHandler.calcPlayerBreakSpeed(player, state, worldIn, pos).ifPresent(speed ->
		{
			cir.setReturnValue(speed);
			cir.cancel();
		});
	}
}
