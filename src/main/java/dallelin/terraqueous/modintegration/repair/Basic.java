/*
 * Registers a repair handler when ticksPerRepairPoint is positive. The handler acts on stacks
 * where m_41619_ is false and both m_41763_ and m_41768_ are true, either setting the value to 0
 * or lowering it by one per call.
 */
package dallelin.terraqueous.modintegration.repair;

import net.minecraft.world.item.ItemStack;

import dallelin.terraqueous.Configuration;
import dallelin.terraqueous.api.machines.IStormForgeRepairHandler;
import dallelin.terraqueous.api.machines.StormForgeRegistry;

public class Basic
{
	public static void init()
	{
		if (Configuration.STORMFORGE.ticksPerRepairPoint.get() > 0)
			StormForgeRegistry.register(new RepairHandler());
	}

	public static class RepairHandler implements IStormForgeRepairHandler
	{
		@Override
		public boolean handleStack(ItemStack stack)
		{
			return !stack.m_41619_() && stack.m_41763_() && stack.m_41768_();
		}

		@Override
		public boolean repair(ItemStack stack, boolean fully)
		{
			if (handleStack(stack))
			{
				// A partial repair sets m_41721_ to m_41773_ minus 1, so 5 becomes 4.
				stack.m_41721_(fully ? 0 : stack.m_41773_() - 1);
				return true;
			}

			return false;
		}

		@Override
		public boolean isRepaired(ItemStack stack)
		{
			// Stacks that are not handled count as repaired.
			return !handleStack(stack) || !stack.m_41768_();
		}
	}
}
