/*
 * Draws the controller's centre item floating above the block, spinning and bobbing, with the spin
 * speeding up as rain increases.
 */
package dallelin.terraqueous.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import dallelin.terraqueous.common.tileentity.TileEntitySFController;

public class RenderStormForge implements BlockEntityRenderer<TileEntitySFController>
{
	@Override
	public void render(TileEntitySFController tile, float partialTicks, PoseStack matrixStack, MultiBufferSource buffer, int combinedLight, int combinedOverlay)
	{
		ItemStack centerItem = tile.getCenterItem();
		if (centerItem.isEmpty()) return;

		Level world = tile.getLevel();
		// Degrees added per render call: 0.25 in clear weather, up to 0.5 at full rain; a missing
		// level counts as no rain. The angle is stored on the tile and wraps to 0 at 360.
		float speedBoost = (0.25F * (world != null ? world.getRainLevel(1F) : 0)) + 0.25F;
		tile.renderRotation = tile.renderRotation + speedBoost;
		tile.renderRotation = tile.renderRotation >= 360 ? 0 : tile.renderRotation;
		float rot2 = tile.renderRotation % 180;
		// Triangle wave: while rot2 rises to 89 the item lifts, past that 180 - rot2 lowers it, so
		// 45 gives 0.045 and 90 gives 0.09 blocks.
		float bounce = ((rot2 > 89 ? 180 - rot2 : rot2) / 1000F);

		matrixStack.pushPose();
		matrixStack.translate(0.5F, 1F + bounce, 0.5F);
		matrixStack.mulPose(Axis.YP.rotationDegrees(tile.renderRotation));
		Minecraft.getInstance().getItemRenderer().renderStatic(centerItem, ItemDisplayContext.GROUND, combinedLight, combinedOverlay, matrixStack, buffer, world, 0);
		matrixStack.popPose();
	}
}
