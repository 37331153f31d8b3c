/*
 * Stand-in for the Minecraft client class Material: a texture in an atlas. It holds only the
 * members the mod calls.
 */
package net.minecraft.client.resources.model;

import java.util.function.Function;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

public record Material(ResourceLocation atlasLocation, ResourceLocation texture)
{
	public TextureAtlasSprite sprite()
	{
		return Minecraft.getInstance().getTextureAtlas(this.atlasLocation).apply(this.texture);
	}

	/**
	 * The buffer of the atlas's render type, taking coordinates across this texture.
	 */
	public VertexConsumer buffer(MultiBufferSource bufferSource, Function<ResourceLocation, RenderType> renderTypeGetter)
	{
		return this.sprite().wrap(bufferSource.getBuffer(renderTypeGetter.apply(this.atlasLocation)));
	}
}
