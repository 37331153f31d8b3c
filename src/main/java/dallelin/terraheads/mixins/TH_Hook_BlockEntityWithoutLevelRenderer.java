/*
 * Routes item rendering of mob-head stacks to a custom renderer. The injected handler runs at the
 * start of renderByItem. When the stack's item is an ItemMobHead, it passes every argument on to
 * RenderItemMobHead.INSTANCE and cancels the call. Every other stack falls through to the vanilla
 * body unchanged.
 */
package dallelin.terraheads.mixins;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import dallelin.terraheads.client.RenderItemMobHead;
import dallelin.terraheads.common.ItemMobHead;

@Mixin(BlockEntityWithoutLevelRenderer.class)
public class TH_Hook_BlockEntityWithoutLevelRenderer
{
	@Inject(method = "renderByItem",
			at = @At(value = "HEAD"),
			cancellable = true
	)
	private void terraheads_render_ItemMobHead(ItemStack stack, ItemDisplayContext context, PoseStack matrices, MultiBufferSource bufferSource, int light, int overlay, CallbackInfo info)
	{
		if (stack.getItem() instanceof ItemMobHead)
		{
			RenderItemMobHead.INSTANCE.renderByItem(stack, context, matrices, bufferSource, light, overlay);
			// Without the cancel, the vanilla body would still run after the custom draw.
			info.cancel();
		}
	}
}
