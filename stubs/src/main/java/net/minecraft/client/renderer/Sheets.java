/*
 * Stand-in for the Minecraft client class Sheets: the texture atlases. It holds only the members
 * the mod calls.
 */
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class Sheets
{
	public static final ResourceLocation CHEST_SHEET = ResourceLocation.withDefaultNamespace("textures/atlas/chest.png");
}
