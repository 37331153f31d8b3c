/*
 * Declares a pluggable charge strategy for items: handleStack claims a stack, charge adds an
 * amount and can run as a simulation only, isFull reports completion, and multiplier scales the
 * amount. StormForgeRegistry collects the implementations.
 */
package dallelin.terraqueous.api.machines;

import javax.annotation.Nonnull;

import net.minecraft.world.item.ItemStack;

public interface IStormForgeRechargeHandler
{
	/**
	 * Called to determine if a stack can be handled by this <i>Recharge Handler</i>.
	 * 
	 * @param stack
	 * @return {@code true} if the stack can be handled
	 */
	public boolean handleStack(@Nonnull ItemStack stack);

	/**
	 * Called to add charge to the stack.
	 * 
	 * @param stack
	 * @param charge
	 * @param simulate
	 * @return {@code true} if the stack is fully charged
	 */
	public boolean charge(@Nonnull ItemStack stack, double charge, boolean simulate);

	/**
	 * Called to test if the stack is completely charged.
	 * 
	 * @param stack
	 * @return {@code true} if the stack is fully charged
	 */
	public boolean isFull(@Nonnull ItemStack stack);

	/**
	 * The recharge amount of a charge block.
	 */
	public double multiplier();
}
