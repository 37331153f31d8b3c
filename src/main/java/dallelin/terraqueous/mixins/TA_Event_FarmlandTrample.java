/*
 * Lets EventHandler veto the fallOn method of the targeted block class: the injection runs before
 * that method's body and cancels it whenever onFarmLandTrample returns true for the falling
 * entity.
 */
package dallelin.terraqueous.mixins;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2344;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import dallelin.terraqueous.common.EventHandler;

@Mixin(class_2344.class)
public class TA_Event_FarmlandTrample
{
	@Inject(method = "fallOn", at = @At(value = "HEAD"), cancellable = true)
	private void terraqueous_onTrample(final class_1937 world, final class_2680 state, final class_2338 pos, final class_1297 entity, final float fallDistance, final CallbackInfo ci)
	{
		// Only the entity reaches the handler; world, state, position and fall distance play no
		// part in the decision.
		if (EventHandler.onFarmLandTrample(entity)) ci.cancel();
	}
}
