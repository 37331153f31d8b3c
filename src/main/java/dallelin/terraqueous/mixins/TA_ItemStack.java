/*
 * Hands durability handling of class_1799 to items implementing IStackAwareDamage. Each of the
 * five hooks checks the stack's item at the head of its method. If the item implements the
 * interface, the hook forwards the call together with the stack itself and cancels, so the
 * original body is skipped. Stacks of other items keep the original behaviour. Each hook forwards
 * only to its matching interface method.
 */
package dallelin.terraqueous.mixins;

import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import dallelin.terraqueous.common.item.IStackAwareDamage;

@Mixin(class_1799.class)
public class TA_ItemStack
{
	@Inject(method = "isDamageable", at = @At("HEAD"), cancellable = true)
	private void terraqueous_isDamageable(CallbackInfoReturnable<Boolean> cir)
	{
		// The double cast through Object lets the mixin's this be used as the stack it is applied
		// to, both for reading its item and for passing it on.
		if (((class_1799) (Object) this).method_7909() instanceof IStackAwareDamage)
		{
			IStackAwareDamage item = (IStackAwareDamage) ((class_1799) (Object) this).method_7909();
			cir.setReturnValue(item.isDamageable((class_1799) (Object) this));
			cir.cancel();
		}
	}

	@Inject(method = "isDamaged", at = @At("HEAD"), cancellable = true)
	private void terraqueous_isDamaged(CallbackInfoReturnable<Boolean> cir)
	{
		if (((class_1799) (Object) this).method_7909() instanceof IStackAwareDamage)
		{
			IStackAwareDamage item = (IStackAwareDamage) ((class_1799) (Object) this).method_7909();
			cir.setReturnValue(item.isDamaged((class_1799) (Object) this));
			cir.cancel();
		}
	}

	@Inject(method = "getDamage", at = @At("HEAD"), cancellable = true)
	private void terraqueous_getDamage(CallbackInfoReturnable<Integer> cir)
	{
		if (((class_1799) (Object) this).method_7909() instanceof IStackAwareDamage)
		{
			IStackAwareDamage item = (IStackAwareDamage) ((class_1799) (Object) this).method_7909();
			cir.setReturnValue(item.getDamage((class_1799) (Object) this));
			cir.cancel();
		}
	}

	/**
	 * This method returns nothing, so the item's setDamage alone stores the value. Cancelling
	 * stops the original body from also writing it.
	 */
	@Inject(method = "setDamage", at = @At("HEAD"), cancellable = true)
	private void terraqueous_setDamage(int damage, CallbackInfo ci)
	{
		if (((class_1799) (Object) this).method_7909() instanceof IStackAwareDamage)
		{
			IStackAwareDamage item = (IStackAwareDamage) ((class_1799) (Object) this).method_7909();
			item.setDamage((class_1799) (Object) this, damage);
			ci.cancel();
		}
	}

	@Inject(method = "getMaxDamage", at = @At("HEAD"), cancellable = true)
	private void terraqueous_getMaxDamage(CallbackInfoReturnable<Integer> cir)
	{
		if (((class_1799) (Object) this).method_7909() instanceof IStackAwareDamage)
		{
			IStackAwareDamage item = (IStackAwareDamage) ((class_1799) (Object) this).method_7909();
			cir.setReturnValue(item.getMaxDamage((class_1799) (Object) this));
			cir.cancel();
		}
	}
}
