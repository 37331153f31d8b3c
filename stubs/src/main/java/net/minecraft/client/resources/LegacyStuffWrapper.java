/*
 * Stand-in for the Minecraft client class LegacyStuffWrapper: reads an image from the resource packs
 * as packed colours. The stand-in decodes no images: a file it finds is refused, and a missing one
 * gives FileNotFoundException as in the host. It holds only the members the mod calls.
 */
package net.minecraft.client.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class LegacyStuffWrapper
{
	public static int[] getPixels(ResourceManager manager, ResourceLocation location) throws IOException
	{
		try (InputStream stream = manager.open(location).orElseThrow(() -> new FileNotFoundException(location.toString())))
		{
			throw new IOException("The stand-in does not decode images: " + location);
		}
	}
}
