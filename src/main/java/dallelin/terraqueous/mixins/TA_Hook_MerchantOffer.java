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
public abstract class TA_Hook_MerchantOffer
{
	@Shadow public abstract ItemStack getBaseCostA();
	@Shadow public abstract int getDemand();
	@Shadow public abstract float getPriceMultiplier();
	@Shadow public abstract int getSpecialPriceDiff();
	@Shadow public abstract ItemStack getCostA();

	// Applies demand and special price adjustments to the cost of flower offers
	@Inject(method="getCostA", at=@At(value="HEAD"), cancellable=true)
	private void terraqueous_getCostA_HandleFlowerOffer(CallbackInfoReturnable<ItemStack> cir)
	{
		ItemStack buyingStackFirst = getBaseCostA();
		if (buyingStackFirst.getItem() instanceof ItemBlockFlowers)
		{
			int offerCost = buyingStackFirst.getCount();
			ItemStack itemstack = buyingStackFirst.copy();
			// Example: with a count of 10, demand 2 and multiplier 0.2, j = floor(4.0) = 4;
			// negative demand gives 0.
			int j = Math.max(0, Mth.floor(offerCost * getDemand() * getPriceMultiplier()));
			// With a special difference of -3, the result is 10 + 4 - 3 = 11, clamped to between 1
			// and the max stack size.
			int adjustedCost = Mth.clamp(offerCost + j + getSpecialPriceDiff(), 1, buyingStackFirst.getMaxStackSize());
			// The result never falls below half the base count. For example, a difference of -20
			// clamps to 1, but 10 / 2 = 5 wins.
			itemstack.setCount(Math.max((int)(offerCost / 2.0F), adjustedCost));
			cir.setReturnValue(itemstack);
			cir.cancel();
		}
	}

	// This is for making the trades accept the special "amount" type of flowers. Both parameters
	// are the player's offered stacks; the flower asked for is this offer's first cost.
	@Inject(method="satisfiedBy", at=@At(value="HEAD"), cancellable=true)
	private void terraqueous_satisfiedBy_HandleFlowerOffer(ItemStack offered, ItemStack offeredB, CallbackInfoReturnable<Boolean> cir)
	{
		ItemStack buying = getBaseCostA();
		if (!buying.isEmpty() && buying.getItem() instanceof ItemBlockFlowers)
		{
			// A flower offer matches only when the item and its flower size are equal, enough of
			// them are offered, and nothing is offered in the second slot (flower trades have no
			// second cost).
			cir.setReturnValue(offered.getItem() == buying.getItem() && ItemBlockFlowers.getSize(offered) == ItemBlockFlowers.getSize(buying.copy())
					&& offered.getCount() >= getCostA().getCount() && offeredB.isEmpty());
			cir.cancel();
		}
	}
}
