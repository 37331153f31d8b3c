/*
 * Stand-in for the Minecraft host class Util. It holds only the members the mod calls.
 */
package net.minecraft;

import net.minecraft.resources.ResourceLocation;

public class Util
{
	/**
	 * "type.namespace.path", or "type.unregistered_sadface" without an id.
	 */
	public static String makeDescriptionId(String type, ResourceLocation id)
	{
		return id == null ? type + ".unregistered_sadface" : type + "." + id.getNamespace() + "." + id.getPath().replace('/', '.');
	}
}
