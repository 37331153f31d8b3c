/*
 * Stand-in for the Minecraft client class ItemRenderer: draws item models. It draws nothing and
 * holds only the members the mod calls.
 */
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer
{
	public void renderStatic(ItemStack stack, ItemDisplayContext displayContext, int combinedLight, int combinedOverlay, PoseStack poseStack, MultiBufferSource bufferSource, @Nullable Level level, int seed)
	{
	}

	private final net.minecraft.client.renderer.ItemModelShaper itemModelShaper = new net.minecraft.client.renderer.ItemModelShaper();

	public net.minecraft.client.renderer.ItemModelShaper getItemModelShaper()
	{
		return this.itemModelShaper;
	}
}
