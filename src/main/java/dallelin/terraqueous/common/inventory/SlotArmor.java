/*
 * Defines a GUI slot over the player's own inventory that holds one piece of equipment for a
 * single body position, chosen by an index from 0 to 4 at construction.
 */
package dallelin.terraqueous.common.inventory;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.inventory.Slot;

public class SlotArmor extends Slot
{
	private final EquipmentSlot equipmentSlot;
	private final Player player;

	SlotArmor(Player player, int id, int x, int y, int armorType)
	{
		super(player.getInventory(), id, x, y);
		this.player = player;
		// An index outside 0–4 leaves this null, and the slot then refuses every item.
		this.equipmentSlot = getArmorForIndex(armorType);
	}

	@Override
	public int getMaxStackSize()
	{
		return 1;
	}

	@Override
	public boolean mayPlace(ItemStack stack)
	{
		Item item = stack.isEmpty() ? null : stack.getItem();
		// Accepts a stack only when the player's equipment-slot lookup for it matches this slot,
		// so index 2 takes only items that resolve to CHEST.
		return item != null && this.equipmentSlot != null && this.player.getEquipmentSlotForItem(stack) == this.equipmentSlot;
	}

	static EquipmentSlot getArmorForIndex(int index)
	{
		switch (index)
		{
			case 0:
				return EquipmentSlot.FEET;
			case 1:
				return EquipmentSlot.LEGS;
			case 2:
				return EquipmentSlot.CHEST;
			case 3:
				return EquipmentSlot.HEAD;
			case 4:
				return EquipmentSlot.OFFHAND;
			default:
				return null;
		}
	}
}
