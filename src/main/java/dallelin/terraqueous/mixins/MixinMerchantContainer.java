/*
 * Overrides MerchantContainer.areItemStacksEqual whenever the wanted stack is a non-empty
 * ItemBlockFlowers item. The match then needs the same item in the offered stack and an equal
 * ItemBlockFlowers.getSize value. All other stacks keep the vanilla comparison.
 */
package dallelin.terraqueous.mixins;

import net.minecraft.inventory.container.MerchantContainer;
import net.minecraft.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import dallelin.terraqueous.common.item.ItemBlockFlowers;

@Mixin(MerchantContainer.class)
public class MixinMerchantContainer
{
	@Inject(method = "areItemStacksEqual", at = @At(value = "HEAD"), cancellable = true)
	private void terraqueous_areItemStacksEqual_HandleFlowerOffer(ItemStack buying, ItemStack offered, CallbackInfoReturnable<Boolean> ci)
	{
		if (!buying.func_190926_b() && buying.func_77973_b() instanceof ItemBlockFlowers)
		{
			ci.setReturnValue(offered.func_77973_b() == buying.func_77973_b() && ItemBlockFlowers.getSize(offered) == ItemBlockFlowers.getSize(buying.func_77946_l()));
			// Cancelling at the head means none of the vanilla body runs for flower stacks.
			ci.cancel();
		}
	}
}
