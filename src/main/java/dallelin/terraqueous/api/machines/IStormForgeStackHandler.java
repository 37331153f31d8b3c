/*
 * Describes per-tick processing of a stack, with defaults that decline it: handleStack is false,
 * processStack returns the stack unchanged, isFinished is true and ticksToComplete is -1.
 */
package dallelin.terraqueous.api.machines;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface IStormForgeStackHandler
{
	default boolean handleStack(@Nonnull ItemStack stack)
	{
		return false;
	}

	@Nonnull
	default ItemStack processStack(@Nonnull ItemStack stack, int ticks, boolean struck, Level world, BlockPos pos)
	{
		return stack;
	}

	default boolean isFinished(@Nonnull ItemStack stack, int ticks, boolean struck, Level world, BlockPos pos)
	{
		return true;
	}

	default int ticksToComplete(@Nonnull ItemStack stack)
	{
		return -1;
	}
}
