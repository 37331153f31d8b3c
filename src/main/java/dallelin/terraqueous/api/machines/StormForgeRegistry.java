/*
 * Keeps three static sets of Storm Forge handlers, one per handler interface, filled through
 * overloaded register methods and read back as unmodifiable views. Duplicates collapse by equals
 * and hashCode, and HashSet iteration order is not fixed, so callers cannot rely on registration
 * order.
 */
package dallelin.terraqueous.api.machines;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class StormForgeRegistry
{
	private static final HashSet<IStormForgeRechargeHandler> RECHARGE_HANDLERS = new HashSet<>();
	private static final HashSet<IStormForgeRepairHandler> REPAIR_HANDLERS = new HashSet<>();
	private static final HashSet<IStormForgeStackHandler> STACK_HANDLERS = new HashSet<>();

	public static void register(IStormForgeRechargeHandler handler)
	{
		RECHARGE_HANDLERS.add(handler);
	}

	public static void register(IStormForgeRepairHandler handler)
	{
		REPAIR_HANDLERS.add(handler);
	}

	public static void register(IStormForgeStackHandler handler)
	{
		STACK_HANDLERS.add(handler);
	}

	/**
	 * @return An immutable {@link java.util.Set Set} of all registered {@link IStormForgeRechargeHandler handlers}.
	 */
	public static Set<IStormForgeRechargeHandler> getRechargeHandlers()
	{
		// This is a view, not a copy: handlers registered later appear in a set already returned.
		return Collections.unmodifiableSet(RECHARGE_HANDLERS);
	}

	/**
	 * @return An immutable {@link java.util.Set Set} of all registered {@link IStormForgeRepairHandler handlers}.
	 */
	public static Set<IStormForgeRepairHandler> getRepairHandlers()
	{
		return Collections.unmodifiableSet(REPAIR_HANDLERS);
	}

	/**
	 * @return An immutable {@link java.util.Set Set} of all registered {@link IStormForgeStackHandler handlers}.
	 */
	public static Set<IStormForgeStackHandler> getStackHandlers()
	{
		return Collections.unmodifiableSet(STACK_HANDLERS);
	}
}
