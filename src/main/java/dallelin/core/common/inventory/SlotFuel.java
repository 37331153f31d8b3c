package dallelin.core.common.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * A fuel slot: it takes only what its container accepts in that slot, so the container decides
 * what counts as fuel.
 */
public class SlotFuel extends Slot
{
	public SlotFuel(Container inventory, int index, int x, int y)
	{
		super(inventory, index, x, y);
	}

	@Override
	public boolean mayPlace(ItemStack stack)
	{
		return this.container.canPlaceItem(this.getContainerSlot(), stack);
	}
}
