/*
 * Stand-in for the Minecraft host interface PreparableReloadListener: something that reloads with
 * the resource packs. It holds only the members the mod calls.
 */
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener
{
	/**
	 * Runs the whole reload at once on the calling thread; the host splits it between a worker and
	 * the main thread.
	 */
	void reload(ResourceManager manager);

	default String getName()
	{
		return this.getClass().getSimpleName();
	}
}
