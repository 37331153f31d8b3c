/*
 * Reports every projectile hit to EventHandler.onThrowableImpact before onHit's own body runs; the
 * injection is not cancellable, so the original hit handling always continues afterwards.
 */
package dallelin.terraqueous.mixins;

import net.minecraft.class_1676;
import net.minecraft.class_239;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import dallelin.terraqueous.common.EventHandler;

@Mixin(class_1676.class)
public class TA_Event_ThrowableImpact
{
	@Inject(method = "onHit", at = @At(value = "HEAD"))
	private void terraqueous_onHit(class_239 result, CallbackInfo ci)
	{
		EventHandler.onThrowableImpact((class_1676) (Object) this, result);
	}
}
