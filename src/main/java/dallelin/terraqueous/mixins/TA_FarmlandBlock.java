/*
 * Cancels onLandedUpon at its head, so none of its original body runs, in two cases. The first is
 * a class_1646 entity while the disable_villager_trample config tweak is set. The second is any
 * class_1309 entity for which CloudAPI.hasCloudWalk returns true.
 */
package dallelin.terraqueous.mixins;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1646;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2344;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import dallelin.terraqueous.Terraqueous;
import dallelin.terraqueous.api.cloud.CloudAPI;

@Mixin(class_2344.class)
public class TA_FarmlandBlock
{
	@Inject(method = "onLandedUpon", at = @At("HEAD"), cancellable = true)
	private void terraqueous_onLandedUpon(class_1937 worldIn, class_2680 state, class_2338 pos, class_1297 entityIn, float fallDistance, CallbackInfo ci)
	{
		// The two conditions are independent. The config flag matters only for class_1646
		// entities, and the cloud-walk check only for class_1309 ones. Any other entity always
		// runs the original method.
		if ((entityIn instanceof class_1646 && Terraqueous.CONFIG.COMMON.TWEAKS.VILLAGER.disable_villager_trample) ||
			(entityIn instanceof class_1309 && CloudAPI.hasCloudWalk((class_1309) entityIn)))
			ci.cancel();
	}
}
