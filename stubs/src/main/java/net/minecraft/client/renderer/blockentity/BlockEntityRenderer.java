/*
 * Stand-in for the Minecraft client interface BlockEntityRenderer. It holds only the members the
 * mod calls or overrides; nothing is drawn.
 */
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRenderer<T extends BlockEntity>
{

	void render(T blockEntity, float partialTick, com.mojang.blaze3d.vertex.PoseStack poseStack, net.minecraft.client.renderer.MultiBufferSource bufferSource, int packedLight, int packedOverlay);
}
