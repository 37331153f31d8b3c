/*
 * Stand-in for the Minecraft host interface ResourceManager: the resource packs' files by location.
 * The stand-in has no packs: Empty has no files. It holds only the members the mod calls.
 */
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager
{
	/**
	 * The file at the location, opened for reading, or empty when no pack has it.
	 */
	Optional<InputStream> open(ResourceLocation location) throws IOException;

	enum Empty implements ResourceManager
	{
		INSTANCE;

		@Override
		public Optional<InputStream> open(ResourceLocation location)
		{
			return Optional.empty();
		}
	}
}
