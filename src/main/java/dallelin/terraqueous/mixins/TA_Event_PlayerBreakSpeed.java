/*
 * Adjusts the player's destroy speed through EventHandler.onPlayerBreakSpeed, using the block
 * position that TA_Hook_BlockBehaviour stored in POS_CACHE, because getDestroySpeed itself only
 * receives the block state.
 */
package dallelin.terraqueous.mixins;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

import dallelin.terraqueous.common.EventHandler;

@Mixin(class_1657.class)
public class TA_Event_PlayerBreakSpeed
{
	@ModifyReturnValue(method = "getDestroySpeed", at = @At("RETURN"))
	private float terraqueous_getDestroySpeed(float original, class_2680 state)
	{
		class_2338 pos = EventHandler.POS_CACHE.getIfPresent(((class_1657) (Object) this).method_5667());
		// With no cached position for this player the vanilla speed is returned untouched.
		return pos != null ? EventHandler.onPlayerBreakSpeed((class_1657) (Object) this, state, pos, original) : original;
	}
}
