/*
 * Stand-in for the Minecraft client class TextureAtlasSprite: one texture placed in an atlas. It
 * keeps the atlas, the texture name and the part of the atlas the texture covers (all of it unless
 * given), and holds only the members the mod calls.
 */
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.SpriteCoordinateExpander;
import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite
{
	private final ResourceLocation atlasLocation;
	private final ResourceLocation name;
	private final float u0;
	private final float v0;
	private final float u1;
	private final float v1;

	public TextureAtlasSprite(ResourceLocation atlasLocation, ResourceLocation name)
	{
		this(atlasLocation, name, 0F, 0F, 1F, 1F);
	}

	public TextureAtlasSprite(ResourceLocation atlasLocation, ResourceLocation name, float u0, float v0, float u1, float v1)
	{
		this.atlasLocation = atlasLocation;
		this.name = name;
		this.u0 = u0;
		this.v0 = v0;
		this.u1 = u1;
		this.v1 = v1;
	}

	public ResourceLocation atlasLocation()
	{
		return this.atlasLocation;
	}

	public ResourceLocation getName()
	{
		return this.name;
	}

	/**
	 * The atlas u of a u across this texture, from 0 to 1.
	 */
	public float getU(float u)
	{
		return this.u0 + (this.u1 - this.u0) * u;
	}

	public float getV(float v)
	{
		return this.v0 + (this.v1 - this.v0) * v;
	}

	/**
	 * The consumer, taking texture coordinates across this texture as coordinates in the atlas.
	 */
	public VertexConsumer wrap(VertexConsumer consumer)
	{
		return new SpriteCoordinateExpander(consumer, this);
	}
}
