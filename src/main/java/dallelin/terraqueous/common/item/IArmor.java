package dallelin.terraqueous.common.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public interface IArmor
{
	/** Returns the slot equipped by the given item, or null if not equipped */
	@Nullable
	default EquipmentSlot isEquipped(ItemStack stack, Entity entity)
	{
		if (!stack.isEmpty() && entity instanceof LivingEntity living)
		{
			// Slots are checked in enum order and the first equal stack wins; an empty stack or a
			// non-living entity gives null.
			for (EquipmentSlot slot : EquipmentSlot.values())
			{
				ItemStack eStack = living.getItemBySlot(slot);

				// ItemStack does not override equals, so this matches the very same stack
				// instance, not an equal copy.
				if (stack.equals(eStack))
					return slot;
			}
		}

		return null;
	}
}
