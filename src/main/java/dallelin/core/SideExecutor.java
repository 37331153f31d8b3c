package dallelin.core;

import java.util.function.Supplier;

import net.neoforged.fml.loading.FMLEnvironment;

/**
 * Runs code on one physical side only. The supplier is only asked for its runnable on that side,
 * so a method reference to a client-only class is never resolved on a dedicated server.
 */
public final class SideExecutor
{
	private SideExecutor()
	{
	}

	public static boolean isClient()
	{
		return FMLEnvironment.dist.isClient();
	}

	public static void runOnClient(Supplier<Runnable> toRun)
	{
		if (isClient()) toRun.get().run();
	}
}
