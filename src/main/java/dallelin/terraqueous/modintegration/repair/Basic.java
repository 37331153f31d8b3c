/*
 * Registers a repair handler when ticksPerRepairPoint is positive. The handler acts on stacks
 * where isEmpty is false and both isDamageableItem and isDamaged are true, either setting the value to 0
 * or lowering it by one per call.
 */
package dallelin.terraqueous.modintegration.repair;

import net.minecraft.world.item.ItemStack;

import dallelin.terraqueous.Configs;
import dallelin.terraqueous.api.machines.IStormForgeRepairHandler;
import dallelin.terraqueous.api.machines.StormForgeRegistry;

public class Basic
{
	public static void init()
	{
		if (Configs.STORMFORGE.ticksPerRepairPoint.get() > 0)
			StormForgeRegistry.register(new RepairHandler());
	}

	public static class RepairHandler implements IStormForgeRepairHandler
	{
		@Override
		public boolean handleStack(ItemStack stack)
		{
			return !stack.isEmpty() && stack.isDamageableItem() && stack.isDamaged();
		}

		@Override
		public boolean repair(ItemStack stack, boolean fully)
		{
			if (handleStack(stack))
			{
				// A partial repair sets setDamageValue to getDamageValue minus 1, so 5 becomes 4.
				stack.setDamageValue(fully ? 0 : stack.getDamageValue() - 1);
				return true;
			}

			return false;
		}

		@Override
		public boolean isRepaired(ItemStack stack)
		{
			// Stacks that are not handled count as repaired.
			return !handleStack(stack) || !stack.isDamaged();
		}
	}
}
