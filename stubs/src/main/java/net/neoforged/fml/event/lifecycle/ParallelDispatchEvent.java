/*
 * Stand-in for the NeoForge loader event ParallelDispatchEvent: a lifecycle event whose listeners
 * may queue work for the main thread. The queued work is kept in order until the host runs it. It
 * holds only the members the mod calls.
 */
package net.neoforged.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.IModBusEvent;

public abstract class ParallelDispatchEvent extends Event implements IModBusEvent
{
	private final ModContainer container;
	private final List<Runnable> work = new ArrayList<>();

	protected ParallelDispatchEvent(ModContainer container)
	{
		this.container = container;
	}

	public ModContainer getContainer()
	{
		return this.container;
	}

	/**
	 * Queues the work; it runs when the host runs the queue, in the order it was queued.
	 */
	public CompletableFuture<Void> enqueueWork(Runnable work)
	{
		CompletableFuture<Void> future = new CompletableFuture<>();
		this.work.add(() ->
		{
			try
			{
				work.run();
				future.complete(null);
			}
			catch (RuntimeException e)
			{
				future.completeExceptionally(e);
				throw e;
			}
		});
		return future;
	}

	/**
	 * Stand-in only, the loader's part: runs the queued work on the calling thread and empties the
	 * queue.
	 */
	public void runEnqueuedWork()
	{
		List<Runnable> queued = new ArrayList<>(this.work);
		this.work.clear();
		queued.forEach(Runnable::run);
	}
}
