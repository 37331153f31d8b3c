/*
 * Stand-in for the Minecraft host class LivingEntity: an entity with equipment slots. It holds
 * only the members the mod calls.
 */
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.ItemStack;

public class LivingEntity extends Entity
{
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);

	public ItemStack getItemBySlot(EquipmentSlot slot)
	{
		return this.equipment.getOrDefault(slot, ItemStack.EMPTY);
	}

	public void setItemSlot(EquipmentSlot slot, ItemStack stack)
	{
		this.equipment.put(slot, stack);
	}
}
