/*
 * Stand-in for the NeoForge event LivingEquipmentChangeEvent: posted when what a living entity
 * holds or wears in a slot changes, with the stacks before and after. It holds only the members
 * the mod calls.
 */
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class LivingEquipmentChangeEvent extends LivingEvent
{
	private final EquipmentSlot slot;
	private final ItemStack from;
	private final ItemStack to;

	public LivingEquipmentChangeEvent(LivingEntity entity, EquipmentSlot slot, ItemStack from, ItemStack to)
	{
		super(entity);
		this.slot = slot;
		this.from = from;
		this.to = to;
	}

	public EquipmentSlot getSlot()
	{
		return this.slot;
	}

	public ItemStack getFrom()
	{
		return this.from;
	}

	public ItemStack getTo()
	{
		return this.to;
	}
}
