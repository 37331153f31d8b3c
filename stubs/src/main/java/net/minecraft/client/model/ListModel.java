/*
 * Stand-in for the Minecraft client class ListModel: an entity model drawn as a list of parts. It
 * holds only the members the mod calls.
 */
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public abstract class ListModel<E extends Entity> extends EntityModel<E>
{
	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color)
	{
		for (ModelPart part : this.parts())
		{
			part.render(poseStack, buffer, packedLight, packedOverlay, color);
		}
	}

	public abstract Iterable<ModelPart> parts();
}
