/*
 * Stand-in for the Minecraft client class TextureAtlasSprite: one texture placed in an atlas. It
 * keeps the atlas and the texture name, and holds only the members the mod calls.
 */
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite
{
	private final ResourceLocation atlasLocation;
	private final ResourceLocation name;

	public TextureAtlasSprite(ResourceLocation atlasLocation, ResourceLocation name)
	{
		this.atlasLocation = atlasLocation;
		this.name = name;
	}

	public ResourceLocation atlasLocation()
	{
		return this.atlasLocation;
	}

	public ResourceLocation getName()
	{
		return this.name;
	}
}
