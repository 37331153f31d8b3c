/*
 * Hands ItemStack's damage queries and updates to the item whenever it implements
 * IStackAwareDamage, passing the stack so the item can answer for that stack. Each hook runs at
 * the head of the vanilla method and cancels it after supplying the item's answer. For any other
 * item, the vanilla method runs unchanged.
 */
package dallelin.terraqueous.mixins;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import dallelin.terraqueous.common.item.IStackAwareDamage;

@Mixin(ItemStack.class)
public class TA_Hook_ItemStack
{
	/**
	 * For stack-aware items, the item's per-stack answer fully replaces vanilla's damageable
	 * check.
	 */
	@Inject(method="isDamageableItem", at=@At(value="HEAD"), cancellable=true)
	private void terraqueous_isDamageable(CallbackInfoReturnable<Boolean> cir)
	{
		if (((ItemStack)(Object)this).getItem() instanceof IStackAwareDamage)
		{
			IStackAwareDamage item = (IStackAwareDamage)((ItemStack)(Object)this).getItem();
			cir.setReturnValue(item.isItemDamageable(((ItemStack)(Object)this)));
			cir.cancel();
		}
	}

	/**
	 * isDamaged is answered by the item as well, so it need not agree with vanilla's comparison of
	 * the damage value against zero.
	 */
	@Inject(method="isDamaged", at=@At(value="HEAD"), cancellable=true)
	private void terraqueous_isDamaged(CallbackInfoReturnable<Boolean> cir)
	{
		if (((ItemStack)(Object)this).getItem() instanceof IStackAwareDamage)
		{
			IStackAwareDamage item = (IStackAwareDamage)((ItemStack)(Object)this).getItem();
			cir.setReturnValue(item.isItemDamaged(((ItemStack)(Object)this)));
			cir.cancel();
		}
	}

	/**
	 * The damage value read here is whatever the item reports, so vanilla's stored value is
	 * ignored for these items.
	 */
	@Inject(method="getDamageValue", at=@At(value="HEAD"), cancellable=true)
	private void terraqueous_getDamage(CallbackInfoReturnable<Integer> cir)
	{
		if (((ItemStack)(Object)this).getItem() instanceof IStackAwareDamage)
		{
			IStackAwareDamage item = (IStackAwareDamage)((ItemStack)(Object)this).getItem();
			cir.setReturnValue(item.getDamageValue(((ItemStack)(Object)this)));
			cir.cancel();
		}
	}

	/**
	 * The vanilla write is skipped entirely, which leaves storing the damage value, and any bounds
	 * on it, to the item.
	 */
	@Inject(method="setDamageValue", at=@At(value="HEAD"), cancellable=true)
	private void terraqueous_setDamage(int damage, CallbackInfo ci)
	{
		if (((ItemStack)(Object)this).getItem() instanceof IStackAwareDamage)
		{
			IStackAwareDamage item = (IStackAwareDamage)((ItemStack)(Object)this).getItem();
			item.setDamageValue(((ItemStack)(Object)this), damage);
			ci.cancel();
		}
	}

	/**
	 * The maximum damage also comes from the item for each stack; together with getDamageValue, it
	 * sets the durability the game works from.
	 */
	@Inject(method="getMaxDamage", at=@At(value="HEAD"), cancellable=true)
	private void terraqueous_getMaxDamage(CallbackInfoReturnable<Integer> cir)
	{
		if (((ItemStack)(Object)this).getItem() instanceof IStackAwareDamage)
		{
			IStackAwareDamage item = (IStackAwareDamage)((ItemStack)(Object)this).getItem();
			cir.setReturnValue(item.getMaximumDamage(((ItemStack)(Object)this)));
			cir.cancel();
		}
	}
}
