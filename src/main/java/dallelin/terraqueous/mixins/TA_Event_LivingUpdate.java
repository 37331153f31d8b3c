/*
 * Calls the mod's living-update handler at the start of every LivingEntity tick, before the
 * vanilla tick body runs.
 */
package dallelin.terraqueous.mixins;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import dallelin.terraqueous.common.EventHandler;

@Mixin(LivingEntity.class)
public class TA_Event_LivingUpdate
{
	@Inject(method="tick", at=@At(value="HEAD"))
	private void terraqueous_tick(CallbackInfo ci)
	{
		// The double cast lets the mixin class refer to itself as the target LivingEntity.
		EventHandler.onLivingUpdate((LivingEntity)(Object)this);
	}
}
