/*
 * Notifies the shared crafting handler whenever a recipe finishes computing its remainder list. It
 * passes that list together with the inventory it was computed from. One injection targets the
 * default remainder method of the recipe interface. The other two target the two recipe classes
 * that declare their own remainder method, because code in those overrides does not run through
 * the interface's method.
 */
package dallelin.terraqueous.mixins;

import net.minecraft.class_1263;
import net.minecraft.class_1715;
import net.minecraft.class_1799;
import net.minecraft.class_1848;
import net.minecraft.class_1850;
import net.minecraft.class_1860;
import net.minecraft.class_2371;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import dallelin.terraqueous.common.crafting.CraftingHandler;

public class TA_StackAwareCrafting
{
	@Mixin(class_1860.class)
	private interface _Recipe
	{
		/**
		 * Injecting at TAIL runs after the remainder list has been built, so cir.getReturnValue()
		 * gives the handler the finished list rather than null.
		 */
		@Inject(method = "getRemainder", at = @At("TAIL"))
		private <C extends class_1263> void terraqueous_getRemainder_StackAwareCrafting(C inventory, CallbackInfoReturnable<class_2371<class_1799>> cir)
		{
			CraftingHandler.INSTANCE.onCraftingFinished(cir.getReturnValue(), inventory);
		}
	}

	@Mixin(class_1850.class)
	private static class _BookCloningRecipe
	{
		/**
		 * This uses the full descriptor with the crafting inventory parameter, which matches this
		 * class's own declared remainder method.
		 */
		@Inject(method = "getRemainder(Lnet/minecraft/inventory/CraftingInventory;)Lnet/minecraft/util/collection/DefaultedList;", at = @At("TAIL"))
		private void terraqueous_getRemainder_StackAwareCrafting(class_1715 craftingInventory, CallbackInfoReturnable<class_2371<class_1799>> cir)
		{
			CraftingHandler.INSTANCE.onCraftingFinished(cir.getReturnValue(), craftingInventory);
		}
	}

	@Mixin(class_1848.class)
	private static class _BannerDuplicateRecipe
	{
		@Inject(method = "getRemainder(Lnet/minecraft/inventory/CraftingInventory;)Lnet/minecraft/util/collection/DefaultedList;", at = @At("TAIL"))
		private void terraqueous_getRemainder_StackAwareCrafting(class_1715 craftingInventory, CallbackInfoReturnable<class_2371<class_1799>> cir)
		{
			CraftingHandler.INSTANCE.onCraftingFinished(cir.getReturnValue(), craftingInventory);
		}
	}
}
