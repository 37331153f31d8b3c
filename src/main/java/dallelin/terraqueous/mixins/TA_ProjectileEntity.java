/*
 * Calls EventHandler.onThrowableImpact with the projectile and the class_239 collision result at
 * the head of onCollision. The injection is not cancellable, so the original collision handling
 * always runs afterwards.
 */
package dallelin.terraqueous.mixins;

import net.minecraft.class_1676;
import net.minecraft.class_239;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import dallelin.terraqueous.common.misc.EventHandler;

@Mixin(class_1676.class)
public class TA_ProjectileEntity
{
	/**
	 * Passes projectile impacts to the event handler.
	 */
	@Inject(method = "onCollision", at = @At("HEAD"))
	private void terraqueous_onCollision(class_239 result, CallbackInfo ci)
	{
		EventHandler.onThrowableImpact((class_1676) (Object) this, result);
	}
}
