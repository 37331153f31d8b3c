/*
 * Calls EventHandler.onLivingUpdate at the head of each class_1309 tick. The hook is not
 * cancellable, so the original tick body always runs afterwards.
 */
package dallelin.terraqueous.mixins;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import dallelin.terraqueous.common.misc.EventHandler;

/**
 * Fires the living update event at the start of each tick.
 */
@Mixin(class_1309.class)
public class TA_LivingEntity
{
	@Inject(method = "tick", at = @At("HEAD"))
	private void terraqueous_tick(CallbackInfo ci)
	{
		EventHandler.onLivingUpdate((class_1309) (Object) this);
	}
}
