/*
 * Defines a GUI slot over the player's own inventory that holds one piece of equipment for a
 * single body position, chosen by an index from 0 to 4 at construction.
 */
package dallelin.terraqueous.common.inventory;

import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class SlotArmor extends Slot
{
	private final EquipmentSlotType equipmentSlot;
	private final PlayerEntity player;

	SlotArmor(PlayerEntity player, int id, int x, int y, int armorType)
	{
		super(player.field_71071_by, id, x, y);
		this.player = player;
		// An index outside 0–4 leaves this null, and the slot then refuses every item.
		this.equipmentSlot = getArmorForIndex(armorType);
	}

	@Override
	public int func_75219_a() // getSlotStackLimit
	{
		return 1;
	}

	@Override
	public boolean func_75214_a(ItemStack stack) // isItemValid
	{
		Item item = stack.func_190926_b() ? null : stack.func_77973_b();
		// Accepts a stack only when the game's equipment-slot lookup for it matches this slot, so
		// index 2 takes only items that resolve to CHEST.
		return item != null && this.equipmentSlot != null && MobEntity.func_184640_d(stack) == this.equipmentSlot;
	}

	static EquipmentSlotType getArmorForIndex(int index)
	{
		switch (index)
		{
			case 0:
				return EquipmentSlotType.FEET;
			case 1:
				return EquipmentSlotType.LEGS;
			case 2:
				return EquipmentSlotType.CHEST;
			case 3:
				return EquipmentSlotType.HEAD;
			case 4:
				return EquipmentSlotType.OFFHAND;
			default:
				return null;
		}
	}
}
