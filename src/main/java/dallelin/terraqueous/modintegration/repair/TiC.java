/*
 * Registers a Storm Forge handler for stacks whose tags carry an "InfiTool" compound, under the
 * same positive ticks-per-repair-point setting. It repairs by editing that compound's "Broken" and
 * "Damage" values. A stack counts as repaired once "Damage" reads zero.
 */
package dallelin.terraqueous.modintegration.repair;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;

import dallelin.terraqueous.Configuration;
import dallelin.terraqueous.api.machines.IStormForgeRepairHandler;
import dallelin.terraqueous.api.machines.StormForgeRegistry;

public class TiC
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
			CompoundNBT tags = stack.func_77978_p();
			
			return tags != null && tags.func_74764_b("InfiTool");
		}

		@Override
		public boolean repair(ItemStack stack, boolean instantRepair)
		{
			CompoundNBT tags = stack.func_77978_p();
			
			if (tags != null && tags.func_74764_b("InfiTool"))
			{
				CompoundNBT toolTag = tags.func_74775_l("InfiTool");
				
				if (toolTag.func_74767_n("Broken"))
				{
					toolTag.func_74757_a("Broken", false);
					// A broken tool is unflagged first. A gradual repair then sets Damage to
					// TotalDurability, so a total of 250 restarts at 250 and needs 250 more calls
					// to reach 0.
					toolTag.func_74768_a("Damage", instantRepair ? 0 : toolTag.func_74762_e("TotalDurability"));
				}
				else if (toolTag.func_74762_e("Damage") > 0)
					toolTag.func_74768_a("Damage", instantRepair ? 0 : toolTag.func_74762_e("Damage") - 1);
				
				tags.func_218657_a("InfiTool", toolTag);
				return true;
			}
			
			// Like the basic handler, this returns false only for a stack it does not handle.
			return false;
		}

		@Override
		public boolean isRepaired(ItemStack stack)
		{
			CompoundNBT tags = stack.func_77978_p();
			
			if (tags != null && tags.func_74764_b("InfiTool"))
			{
				CompoundNBT toolTag = tags.func_74775_l("InfiTool");
				return toolTag.func_74762_e("Damage") == 0;
			}
			
			// Stacks without InfiTool data report as repaired.
			return true;
		}
	}
}
