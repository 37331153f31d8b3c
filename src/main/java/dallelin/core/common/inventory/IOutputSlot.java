package dallelin.core.common.inventory;

import java.util.function.BiConsumer;

import javax.annotation.Nullable;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Marks a slot that items only come out of.
 */
public interface IOutputSlot
{
	/**
	 * A slot players take from but never place into. An optional action runs with each stack a
	 * player takes out.
	 */
	public static class SlotOutput extends Slot implements IOutputSlot
	{
		@Nullable
		private final BiConsumer<Player, ItemStack> onTake;

		public SlotOutput(Container inventory, int index, int x, int y, @Nullable BiConsumer<Player, ItemStack> onTake)
		{
			super(inventory, index, x, y);
			this.onTake = onTake;
		}

		@Override
		public boolean mayPlace(ItemStack stack)
		{
			return false;
		}

		@Override
		public void onTake(Player player, ItemStack stack)
		{
			super.onTake(player, stack);
			if (this.onTake != null) this.onTake.accept(player, stack);
		}
	}
}
