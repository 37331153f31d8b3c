/*
 * Takes over static skull drawing while a mob-head stack is staged in the shared
 * RenderMobHead.ENTITY_EQUIPPED field. The handler runs at the start of renderSkull and reads that
 * field. Only if it holds an ItemMobHead does the handler draw through RenderMobHead and cancel
 * vanilla rendering. An empty stack or any other item leaves the vanilla path in place. The
 * handler only reads that field and never clears it.
 */
package dallelin.terraheads.mixins;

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

import dallelin.terraheads.client.RenderMobHead;
import dallelin.terraheads.common.ItemMobHead;

@Mixin(SkullBlockRenderer.class)
public class TH_Hook_SkullBlockRenderer
{
	@Inject(method = "renderSkull",
			at = @At(value = "HEAD"),
			cancellable = true
	)
	private static void terraheads_renderSkull_RenderEquippedSkull(Direction facing, float rotation, float animationProgress, PoseStack matrix, MultiBufferSource buffer, int combinedLight, SkullModelBase skullModelBase, RenderType renderType, CallbackInfo ci)
	{
		if (!RenderMobHead.ENTITY_EQUIPPED.isEmpty())
		{
			ItemStack head = RenderMobHead.ENTITY_EQUIPPED;
			Item item = head.getItem();

			if (item instanceof ItemMobHead)
			{
				// The type comes from the item, and both data values come from the stack. The
				// requested skull model and render type are ignored here. renderSkull has no
				// overlay parameter, so NO_OVERLAY is supplied.
				RenderMobHead.INSTANCE.render(facing, rotation, ((ItemMobHead) item).getType(), animationProgress, ItemMobHead.getData1(head), ItemMobHead.getData2(head), matrix, buffer, combinedLight, OverlayTexture.NO_OVERLAY);
				ci.cancel();
			}
		}
	}
}
