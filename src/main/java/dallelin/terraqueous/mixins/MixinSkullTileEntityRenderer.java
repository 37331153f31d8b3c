/*
 * Sends skull rendering to RenderMobHead whenever its static ENTITY_EQUIPPED stack holds an
 * ItemMobHead. That stack is shared state read on every renderSkull call, so whatever sets it
 * decides whether the next skull drawn uses the mob head model. The direction, rotation, animation
 * progress, both data values read from the stack, pose stack, buffers and light are passed
 * straight through with the default overlay, and the vanilla draw is then cancelled. An empty
 * stack or any other item leaves vanilla rendering untouched.
 */
package dallelin.terraqueous.mixins;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.SkullModelBase;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.SkullBlockRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import dallelin.terraheads.ItemMobHead;
import dallelin.terraheads.client.RenderMobHead;

@Mixin(SkullBlockRenderer.class)
public class MixinSkullTileEntityRenderer
{
	@Inject(method = "renderSkull", at = @At(value = "HEAD"), cancellable = true)
	private static void terraheads_renderSkull_RenderEquippedSkull(Direction facing, float rotation, float animationProgress, PoseStack matrix, MultiBufferSource buffer, int combinedLight, SkullModelBase skullModelBase, RenderType renderType, CallbackInfo ci)
	{
		if (!RenderMobHead.ENTITY_EQUIPPED.m_41619_())
		{
			ItemStack head = RenderMobHead.ENTITY_EQUIPPED;
			Item item = head.m_41720_();

			if (item instanceof ItemMobHead)
			{
				RenderMobHead.INSTANCE.render(facing, rotation, ((ItemMobHead) item).getType(), animationProgress, ItemMobHead.getData1(head), ItemMobHead.getData2(head), matrix, buffer, combinedLight, OverlayTexture.f_118083_);
				ci.cancel();
			}
		}
	}
}
