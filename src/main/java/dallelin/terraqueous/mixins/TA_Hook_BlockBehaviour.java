/*
 * Records which block position a player is working on whenever getDestroyProgress starts, storing
 * it in EventHandler.POS_CACHE keyed by the player's method_5667 value so
 * TA_Event_PlayerBreakSpeed can read it back.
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

import dallelin.terraqueous.common.EventHandler;

@Mixin(class_4970.class)
public class TA_Hook_BlockBehaviour
{
	@Inject(method = "getDestroyProgress", at = @At(value = "HEAD"))
	private void terraqueous_getDestroyProgress(class_2680 state, class_1657 player, class_1922 world, class_2338 pos, CallbackInfoReturnable<Float> callbackInfo)
	{
		// A null player has no key and is skipped; each later call overwrites the player's entry,
		// and nothing here removes it.
		if (player != null) EventHandler.POS_CACHE.put(player.method_5667(), pos);
	}
}
