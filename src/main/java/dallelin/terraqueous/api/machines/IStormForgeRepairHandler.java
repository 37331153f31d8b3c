/*
 * Declares a pluggable repair strategy: handleStack claims a stack, repair advances it by one
 * step, either for real or as a simulation, and reports whether it is then complete, and
 * isRepaired checks for completion. Instances are gathered through StormForgeRegistry.
 */
package dallelin.terraqueous.api.machines;

import javax.annotation.Nonnull;

import net.minecraft.world.item.ItemStack;

public interface IStormForgeRepairHandler
{
	/**
	 * Called to determine if a stack can be handled by this <i>Repair Handler</i>.
	 * 
	 * @param stack
	 * @return {@code true} if the stack can be handled
	 */
	public boolean handleStack(@Nonnull ItemStack stack);

	/**
	 * Called to repair a single step of a stack.
	 * 
	 * @param stack
	 * @param simulate
	 * @return {@code true} if the stack is completely repaired
	 */
	public boolean repair(@Nonnull ItemStack stack, boolean simulate);

	/**
	 * Called to test if the stack is completely repaired.
	 * 
	 * @param stack
	 * @return {@code true} if the stack is completely repaired
	 */
	public boolean isRepaired(@Nonnull ItemStack stack);
}
