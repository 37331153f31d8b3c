/*
 * Stand-in for the Minecraft client class ChestRenderer. It holds only the members the mod calls
 * or overrides; nothing is drawn.
 */
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.LidBlockEntity;

public class ChestRenderer<T extends BlockEntity & LidBlockEntity> implements BlockEntityRenderer<T>
{
	public ChestRenderer(BlockEntityRendererProvider.Context context)
	{
	}

	@Override
	public void render(T blockEntity, float partialTick, com.mojang.blaze3d.vertex.PoseStack poseStack, net.minecraft.client.renderer.MultiBufferSource bufferSource, int packedLight, int packedOverlay)
	{
	}
}
