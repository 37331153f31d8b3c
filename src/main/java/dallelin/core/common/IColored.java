package dallelin.core.common;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A block or item that tints its model; ColorHandler registers it with the client.
 */
public interface IColored
{
	/**
	 * The ARGB colour for the tint index; -1 leaves the layer untinted.
	 */
	int getColorFor(Data data, int tintIndex);

	/**
	 * What is being tinted: a placed block (state, with world and pos when known, and an empty
	 * stack) or an item stack (and no state, world or pos).
	 */
	class Data
	{
		public final BlockState state;
		public final BlockAndTintGetter world;
		public final BlockPos pos;
		public final ItemStack stack;

		public Data(BlockState state, BlockAndTintGetter world, BlockPos pos)
		{
			this.state = state;
			this.world = world;
			this.pos = pos;
			this.stack = ItemStack.EMPTY;
		}

		public Data(ItemStack stack)
		{
			this.state = null;
			this.world = null;
			this.pos = null;
			this.stack = stack == null ? ItemStack.EMPTY : stack;
		}
	}
}
