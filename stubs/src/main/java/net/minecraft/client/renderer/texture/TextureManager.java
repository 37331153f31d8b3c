/*
 * Stand-in for the Minecraft client class TextureManager: the loaded textures. It holds only the
 * members the mod calls.
 */
package net.minecraft.client.renderer.texture;

public class TextureManager
{
}
