/*
 * Draws the plant item held by a flower pot block entity as a static ground-style item model,
 * placed and scaled to suit the pot block it sits in. render reads the plant stack, the render
 * style and the plant facing from the tile, resolves DEFAULT to a concrete style, then picks
 * offsets and scales per pot size. The private render helper applies one Y rotation and draws the
 * item, and renderCross draws two such items 90 degrees apart to form an X. Every transform sits
 * inside a pushPose/popPose pair, so nothing leaks into the caller's pose stack.
 */
package dallelin.terraqueous.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import dallelin.core.common.TagHelper;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.tileentity.TileEntityFlowerPot;
import dallelin.terraqueous.common.tileentity.TileEntityFlowerPot.RenderStyle;

public class RenderFlowerPot implements BlockEntityRenderer<TileEntityFlowerPot>
{
	@Override
	public void render(TileEntityFlowerPot tile, float partialTicks, PoseStack matrixStack, MultiBufferSource buffer, int combinedLight, int combinedOverlay)
	{
		ItemStack plantstack = tile.getPlantStack();
		// An empty pot, a NONE style or an item with no model draws nothing; these returns all
		// come before pushPose, so no pop is owed.
		if (plantstack.isEmpty()) return;

		RenderStyle style = tile.getRenderStyle();
		if (style == RenderStyle.NONE) return;

		BakedModel model = Minecraft.getInstance().getItemRenderer().getItemModelShaper().getItemModel(plantstack);
		if (model == null) return;

		Block block = tile.getBlockState().getBlock();
		// DEFAULT is resolved here: a model that reports itself as 3D in the GUI is drawn as a
		// block, sapling-tagged items as one big cross, and anything else as CROSS_MULTI.
		if (style == RenderStyle.DEFAULT) style = model.isGui3d() ? RenderStyle.BLOCK : TagHelper.isInTag(plantstack, ItemTags.SAPLINGS) ? RenderStyle.CROSS_SINGLE : RenderStyle.CROSS_MULTI;
		int facing = tile.getPlantFacing().get2DDataValue();
		// Maps the horizontal data value to a Y angle in degrees: 0 gives 180, 2 gives 0, and 1 or
		// 3 give 90 or 270. Only BLOCK, TALL, PANE and BULB use it; the cross styles use fixed
		// angles.
		float rotation = facing == 0 ? 180 : facing == 2 ? 0 : facing * 90;
		// Popped once after the switch, so every case, the default one included, leaves the stack
		// balanced.
		matrixStack.pushPose();

		switch (style)
		{
			case BLOCK: // Roughly centered block
			{
				if (block == Roster.Blocks.LARGE_FLOWERPOT.get())
				{
					matrixStack.translate(0.5F, 0.46F, 0.5F);
					matrixStack.scale(2.5F, 2.5F, 2.5F);
				}
				else if (block == Roster.Blocks.MEDIUM_FLOWERPOT.get())
				{
					matrixStack.translate(0.5F, 0.37F, 0.5F);
					matrixStack.scale(1.8F, 1.8F, 1.8F);
				}
				else
				{
					// The smallest pot applies no scale, so the item keeps its normal ground size.
					matrixStack.translate(0.5F, 0.3F, 0.5F);
				}
				render(Minecraft.getInstance().getItemRenderer(), plantstack, rotation, matrixStack, buffer, combinedLight, combinedOverlay);
				break;
			}
			case TALL: // Raised and vertically stretched block
			{
				if (block == Roster.Blocks.LARGE_FLOWERPOT.get())
				{
					matrixStack.translate(0.5F, 0.3F, 0.5F);
					matrixStack.scale(2.5F, 5.0F, 2.5F);
				}
				else if (block == Roster.Blocks.MEDIUM_FLOWERPOT.get())
				{
					matrixStack.translate(0.5F, 0.28F, 0.5F);
					matrixStack.scale(1.8F, 2.6F, 1.8F);
				}
				else
				{
					matrixStack.translate(0.5F, 0.22F, 0.5F);
					matrixStack.scale(1.0F, 2.0F, 1.0F);
				}
				render(Minecraft.getInstance().getItemRenderer(), plantstack, rotation, matrixStack, buffer, combinedLight, combinedOverlay);
				break;
			}
			case PANE: // Pane like item
			{
				if (block == Roster.Blocks.LARGE_FLOWERPOT.get())
				{
					matrixStack.translate(0.5F, 0.78F, 0.5F);
					matrixStack.scale(1.4F, 1.4F, 1.4F);
				}
				else if (block == Roster.Blocks.MEDIUM_FLOWERPOT.get())
				{
					matrixStack.translate(0.5F, 0.61F, 0.5F);
					matrixStack.scale(1.0F, 1.0F, 1.0F);
				}
				else
				{
					matrixStack.translate(0.5F, 0.43F, 0.5F);
					matrixStack.scale(0.55F, 0.55F, 0.55F);
				}
				render(Minecraft.getInstance().getItemRenderer(), plantstack, rotation, matrixStack, buffer, combinedLight, combinedOverlay);
				break;
			}
			case CROSS_MULTI: // Several crosses spread over larger pots, small pots use a single cross.
			{
				// Large pots draw five crosses and medium pots three, each offset from a base
				// point a quarter block in; the first large cross lands at x 0.41, z 0.27. These
				// branches break, so only other pots fall through to the single cross below.
				if (block == Roster.Blocks.LARGE_FLOWERPOT.get())
				{
					matrixStack.translate(0.25F, 0.74F, 0.25F);
					ItemRenderer renderer = Minecraft.getInstance().getItemRenderer();
					renderCross(renderer, plantstack, 0.16F, 0.02F, matrixStack, buffer, combinedLight, combinedOverlay);
					renderCross(renderer, plantstack, 0.44F, 0.09F, matrixStack, buffer, combinedLight, combinedOverlay);
					renderCross(renderer, plantstack, 0.45F, 0.39F, matrixStack, buffer, combinedLight, combinedOverlay);
					renderCross(renderer, plantstack, 0.18F, 0.48F, matrixStack, buffer, combinedLight, combinedOverlay);
					renderCross(renderer, plantstack, 0.01F, 0.26F, matrixStack, buffer, combinedLight, combinedOverlay);
					break;
				}
				else if (block == Roster.Blocks.MEDIUM_FLOWERPOT.get())
				{
					matrixStack.translate(0.25F, 0.62F, 0.25F);
					ItemRenderer renderer = Minecraft.getInstance().getItemRenderer();
					renderCross(renderer, plantstack, 0.25F, 0.11F, matrixStack, buffer, combinedLight, combinedOverlay);
					renderCross(renderer, plantstack, 0.37F, 0.32F, matrixStack, buffer, combinedLight, combinedOverlay);
					renderCross(renderer, plantstack, 0.13F, 0.32F, matrixStack, buffer, combinedLight, combinedOverlay);
					break;
				}
			}
			//$FALL-THROUGH$
			case CROSS_SINGLE: // Just a single fairly large cross.
			{
				// Reached directly for CROSS_SINGLE, and by fall-through for CROSS_MULTI in a pot
				// that is neither large nor medium, where no translate was applied yet.
				if (block == Roster.Blocks.LARGE_FLOWERPOT.get())
				{
					matrixStack.translate(0.5F, 0.88F, 0.5F);
					matrixStack.scale(2.8F, 2.6F, 2.8F);
				}
				else if (block == Roster.Blocks.MEDIUM_FLOWERPOT.get())
				{
					matrixStack.translate(0.5F, 0.68F, 0.5F);
					matrixStack.scale(2.2F, 2.0F, 2.2F);
				}
				else
				{
					matrixStack.translate(0.5F, 0.48F, 0.5F);
					matrixStack.scale(1.6F, 1.4F, 1.6F);
				}
				ItemRenderer renderer = Minecraft.getInstance().getItemRenderer();
				// The two copies at 225 and 135 degrees stand 90 degrees apart and cross to form
				// an X; the pot's facing is ignored.
				render(renderer, plantstack, 225, matrixStack, buffer, combinedLight, combinedOverlay);
				render(renderer, plantstack,135, matrixStack, buffer, combinedLight, combinedOverlay);
				break;
			}
			case BULB:
			{
				if (block == Roster.Blocks.LARGE_FLOWERPOT.get())
				{
					matrixStack.translate(0.5F, 0.49F, 0.5F);
				}
				else if (block == Roster.Blocks.MEDIUM_FLOWERPOT.get())
				{
					matrixStack.translate(0.5F, 0.365F, 0.5F);
				}
				else
				{
					matrixStack.translate(0.5F, 0.24F, 0.5F);
				}

				// The same 0.55 scale applies to every pot size; only the height differs.
				matrixStack.scale(0.55F, 0.55F, 0.55F);
				// The extra 45 degrees turns the bulb diagonally relative to the pot's facing.
				render(Minecraft.getInstance().getItemRenderer(), plantstack, rotation + 45, matrixStack, buffer, combinedLight, combinedOverlay);
				break;
			}
			// NONE returned and DEFAULT was resolved above, so only a style not handled by a case
			// lands here, and it draws nothing.
			default:
				break;
		}

		matrixStack.popPose();
	}

	/**
	 * Draws the stack once in the GROUND display context after turning it about the vertical axis,
	 * with a null level and seed 0; the rotation stays inside its own push/pop so sibling calls
	 * start from the same pose.
	 */
	private void render(ItemRenderer renderer, ItemStack plantstack, float rotation, PoseStack matrixStack, MultiBufferSource buffer, int combinedLight, int combinedOverlay)
	{
		matrixStack.pushPose();
		matrixStack.mulPose(Axis.YP.rotationDegrees(rotation));
		renderer.renderStatic(plantstack, ItemDisplayContext.GROUND, combinedLight, combinedOverlay, matrixStack, buffer, null, 0);
		matrixStack.popPose();
	}

	/**
	 * The x, z offset is added to the current pose and dropped again on pop, so successive crosses
	 * are placed relative to the shared base point, not to each other.
	 */
	private void renderCross(ItemRenderer renderer, ItemStack plantstack, float x, float z, PoseStack matrixStack, MultiBufferSource buffer, int combinedLight, int combinedOverlay)
	{
		matrixStack.pushPose();
		matrixStack.translate(x, 0, z);
		render(renderer, plantstack, 225, matrixStack, buffer, combinedLight, combinedOverlay);
		render(renderer, plantstack, 135, matrixStack, buffer, combinedLight, combinedOverlay);
		matrixStack.popPose();
	}
}
