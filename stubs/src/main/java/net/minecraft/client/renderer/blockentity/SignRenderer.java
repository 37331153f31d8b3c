/*
 * Stand-in for the Minecraft client class SignRenderer: draws standing and wall signs with their
 * text. It draws nothing and holds only the members the mod calls.
 */
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;

public class SignRenderer implements BlockEntityRenderer<BlockEntity>
{
	public SignRenderer(BlockEntityRendererProvider.Context context)
	{
	}

	@Override
	public void render(BlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay)
	{
	}
}
