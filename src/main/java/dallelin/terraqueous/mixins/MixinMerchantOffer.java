/*
 * Changes trades whose first price stack is an ItemBlockFlowers item. getCostA computes its own
 * adjusted count, and isRequiredItem matches by item and flower size instead of the vanilla
 * comparison. Both hooks cancel the original only for flower stacks, so every other trade keeps
 * vanilla behaviour.
 */
package dallelin.terraqueous.mixins;

import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import dallelin.terraqueous.common.item.ItemBlockFlowers;

@Mixin(MerchantOffer.class)
public abstract class MixinMerchantOffer
{
	@Shadow
	public abstract ItemStack m_45352_();

	@Shadow
	public abstract int m_45375_();

	@Shadow
	public abstract float m_45378_();

	@Shadow
	public abstract int m_45377_();

	@Inject(method = "getCostA", at = @At(value = "HEAD"), cancellable = true)
	private void terraqueous_getCostA_HandleFlowerOffer(CallbackInfoReturnable<ItemStack> cir)
	{
		ItemStack buyingStackFirst = this.m_45352_();

		if (buyingStackFirst.m_41720_() instanceof ItemBlockFlowers)
		{
			final int offerCost = buyingStackFirst.m_41613_();
			ItemStack itemstack = buyingStackFirst.m_41777_();
			// j scales the base count by the shadowed m_45375_ and m_45378_ values, never below 0;
			// adjustedCost adds j and m_45377_ to the base, then bounds the sum between 1 and the
			// item's m_41459_ value.
			final int j = Math.max(0, Mth.m_14143_((float) (offerCost * this.m_45375_()) * this.m_45378_()));
			final int adjustedCost = Mth.m_14045_(offerCost + j + this.m_45377_(), 1, buyingStackFirst.m_41720_().m_41459_());
			// The count never drops under half the base: base 10, j 10, m_45377_ 0 and a limit of
			// 64 give max(5, 20) = 20.
			itemstack.m_41764_(Math.max((int) (offerCost / 2.0F), adjustedCost));

			cir.setReturnValue(itemstack);
			cir.cancel();
		}
	}

	@Inject(method = "isRequiredItem", at = @At(value = "HEAD"), cancellable = true)
	private void terraqueous_isRequiredItem_HandleFlowerOffer(ItemStack offered, ItemStack buying, CallbackInfoReturnable<Boolean> cir)
	{
		if (!buying.m_41619_() && buying.m_41720_() instanceof ItemBlockFlowers)
		{
			// Only the item and getSize are compared, so any other data on the offered stack does
			// not block the trade.
			cir.setReturnValue(offered.m_41720_() == buying.m_41720_() &&
					ItemBlockFlowers.getSize(offered) == ItemBlockFlowers.getSize(buying.m_41777_()));
			cir.cancel();
		}
	}
}
