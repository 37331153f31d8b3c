package dallelin.terraqueous.common.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

/**
 * An item whose damage is decided per stack. The TA_Hook_ItemStack mixin hands every damage query
 * and update of a stack to its item, so the defaults read and write the stack's damage components
 * directly, as the stack itself would; an item overrides what it needs and calls the default to
 * store the result.
 */
public interface IStackAwareDamage
{
	/**
	 * Stacks with a maximum, a damage value and no Unbreakable component take damage.
	 */
	default boolean isItemDamageable(ItemStack stack)
	{
		return !stack.isEmpty() && getMaximumDamage(stack) > 0 && !stack.has(DataComponents.UNBREAKABLE) && stack.has(DataComponents.DAMAGE);
	}

	default boolean isItemDamaged(ItemStack stack)
	{
		return isItemDamageable(stack) && getDamageValue(stack) > 0;
	}

	default int getDamageValue(ItemStack stack)
	{
		return Mth.clamp(stack.getOrDefault(DataComponents.DAMAGE, 0), 0, getMaximumDamage(stack));
	}

	/**
	 * Stores the damage, kept between 0 and the maximum.
	 */
	default void setDamageValue(ItemStack stack, int damage)
	{
		stack.set(DataComponents.DAMAGE, Mth.clamp(damage, 0, getMaximumDamage(stack)));
	}

	default int getMaximumDamage(ItemStack stack)
	{
		return stack.getOrDefault(DataComponents.MAX_DAMAGE, 0);
	}
}
