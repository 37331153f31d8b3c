/*
 * Stand-in for the Minecraft client class Material: a texture in an atlas. It holds only the
 * members the mod calls.
 */
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public record Material(ResourceLocation atlasLocation, ResourceLocation texture)
{
}
