/*
 * Lets an item step its mode; reverse picks the direction of the step.
 */
package dallelin.core.common.item;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public interface IToolMode
{
	/**
	 * Adds an item's line telling how to change its mode to a tooltip; a line with no text adds
	 * nothing.
	 */
	BiConsumer<List<Component>, Component> ADD_CHANGE_INSTRUCTIONS = (tooltip, instructions) ->
	{
		if (instructions != null && !instructions.getString().isEmpty()) tooltip.add(instructions);
	};

	/**
	 * Steps the stack's mode one way or the other.
	 *
	 * @return true when the stack is one of this item's and its mode changed
	 */
	boolean changeMode(Player player, ItemStack stack, boolean reverse);

	/**
	 * The speed the player breaks the block at with the stack in its current mode; unchanged
	 * unless a mode changes it.
	 */
	default float getBreakSpeed(ItemStack stack, Player player, BlockState state, float original, BlockPos pos)
	{
		return original;
	}
}
