/*
 * Stand-in for the Minecraft host class SimplePreparableReloadListener: a reload in two steps,
 * prepare (off the main thread in the host) and apply. It holds only the members the mod calls or
 * overrides.
 */
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimplePreparableReloadListener<T> implements PreparableReloadListener
{
	@Override
	public final void reload(ResourceManager manager)
	{
		T prepared = this.prepare(manager, ProfilerFiller.EMPTY);
		this.apply(prepared, manager, ProfilerFiller.EMPTY);
	}

	protected abstract T prepare(ResourceManager manager, ProfilerFiller profiler);

	protected abstract void apply(T prepared, ResourceManager manager, ProfilerFiller profiler);
}
