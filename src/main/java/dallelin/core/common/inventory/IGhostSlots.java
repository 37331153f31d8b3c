package dallelin.core.common.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Marks a slot that holds ghost copies: a pattern that shows an item without holding it. Menus
 * set these slots themselves when clicked, since the normal click handling would move real items.
 */
public interface IGhostSlots
{
	/**
	 * A ghost slot holds at most one item and never gives up or takes a real stack.
	 */
	public static class SlotGhost extends Slot implements IGhostSlots
	{
		public SlotGhost(Container inventory, int index, int x, int y)
		{
			super(inventory, index, x, y);
		}

		@Override
		public boolean mayPlace(ItemStack stack)
		{
			return false;
		}

		@Override
		public boolean mayPickup(Player player)
		{
			return false;
		}

		@Override
		public int getMaxStackSize()
		{
			return 1;
		}
	}
}
