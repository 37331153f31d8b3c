/*
 * Stand-in for the Minecraft client class ChestRenderer, with NeoForge's getMaterial. It draws with
 * the texture getMaterial gives, as NeoForge's does, but only the model's first corner. It holds
 * only the members the mod calls or overrides.
 */
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.resources.model.Material;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.LidBlockEntity;
import net.minecraft.world.level.block.state.properties.ChestType;

public class ChestRenderer<T extends BlockEntity & LidBlockEntity> implements BlockEntityRenderer<T>
{
	public ChestRenderer(BlockEntityRendererProvider.Context context)
	{
	}

	@Override
	public void render(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay)
	{
		// The stand-in's chest blocks have no type property, so each chest is single.
		this.getMaterial(blockEntity, ChestType.SINGLE).buffer(bufferSource, RenderType::entityCutout).addVertex(poseStack.last().pose(), 0F, 0F, 0F).setUv(0F, 0F);
	}

	/**
	 * The texture the chest is drawn with; the vanilla one of its kind unless overridden.
	 */
	protected Material getMaterial(T blockEntity, ChestType chestType)
	{
		return Sheets.chooseMaterial(blockEntity, chestType, false);
	}
}
