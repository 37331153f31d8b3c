/*
 * Answers isAcceptableItem at its head for items implementing IEnchantmentControl, using the
 * item's canApplyEnchantment result and skipping the original check. Other items keep the original
 * answer.
 */
package dallelin.terraqueous.mixins;

import net.minecraft.class_1799;
import net.minecraft.class_1887;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import dallelin.terraqueous.common.item.IEnchantmentControl;

@Mixin(class_1887.class)
public class TA_Enchantment
{
	@Inject(method = "isAcceptableItem", at = @At("HEAD"), cancellable = true)
	private void terraqueous_isAcceptableItem(class_1799 pItemStack, CallbackInfoReturnable<Boolean> cir)
	{
		if (pItemStack.method_7909() instanceof IEnchantmentControl)
		{
			IEnchantmentControl item = (IEnchantmentControl) pItemStack.method_7909();
			// The double cast through Object turns the mixin's this into the target class_1887
			// instance, so it can be handed to the item.
			cir.setReturnValue(item.canApplyEnchantment(pItemStack, (class_1887) (Object) this));
			cir.cancel();
		}
	}
}
