/*
 * Stand-in for the Minecraft client class TextureAtlas: names the block atlas. It holds only the
 * members the mod calls.
 */
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas
{
	public static final ResourceLocation LOCATION_BLOCKS = ResourceLocation.withDefaultNamespace("textures/atlas/blocks.png");
}
