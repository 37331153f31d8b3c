/*
 * Stand-in for the Minecraft client class SpriteCoordinateExpander: a vertex consumer that hands
 * each vertex on with its texture coordinates moved into the sprite's part of the atlas. It holds
 * only the members the mod calls.
 */
package net.minecraft.client.renderer;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public class SpriteCoordinateExpander implements VertexConsumer
{
	private final VertexConsumer delegate;
	private final TextureAtlasSprite sprite;

	public SpriteCoordinateExpander(VertexConsumer delegate, TextureAtlasSprite sprite)
	{
		this.delegate = delegate;
		this.sprite = sprite;
	}

	@Override
	public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z)
	{
		this.delegate.addVertex(pose, x, y, z);
		return this;
	}

	@Override
	public VertexConsumer setColor(int color)
	{
		this.delegate.setColor(color);
		return this;
	}

	@Override
	public VertexConsumer setUv(float u, float v)
	{
		this.delegate.setUv(this.sprite.getU(u), this.sprite.getV(v));
		return this;
	}
}
