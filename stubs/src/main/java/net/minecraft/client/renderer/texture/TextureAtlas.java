/*
 * Stand-in for the Minecraft client class TextureAtlas: an atlas of textures, and the name of the
 * block atlas. The stand-in reads no images: each texture asked of an atlas is stitched into the
 * next free place of a 32 by 32 grid and keeps it. It holds only the members the mod calls.
 */
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas
{
	public static final ResourceLocation LOCATION_BLOCKS = ResourceLocation.withDefaultNamespace("textures/atlas/blocks.png");

	private final ResourceLocation location;
	private final Map<ResourceLocation, TextureAtlasSprite> texturesByName = new HashMap<>();

	public TextureAtlas(ResourceLocation location)
	{
		this.location = location;
	}

	public TextureAtlasSprite getSprite(ResourceLocation name)
	{
		TextureAtlasSprite sprite = this.texturesByName.get(name);
		if (sprite != null) return sprite;
		int place = this.texturesByName.size();
		sprite = new TextureAtlasSprite(this.location, name, place % 32 / 32F, place / 32 / 32F, (place % 32 + 1) / 32F, (place / 32 + 1) / 32F);
		this.texturesByName.put(name, sprite);
		return sprite;
	}
}
