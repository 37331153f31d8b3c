/*
 * Stand-in for the Minecraft client record ModelResourceLocation: a model id with its variant. It
 * holds only the members the mod calls.
 */
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public record ModelResourceLocation(ResourceLocation id, String variant)
{
}
