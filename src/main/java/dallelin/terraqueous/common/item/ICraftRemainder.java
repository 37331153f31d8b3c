package dallelin.terraqueous.common.item;

import net.minecraft.class_1799;

/**
 * Interface for items that share the same crafting remainder as the input.
 */
public interface ICraftRemainder
{
	/**
	 * getCraftingRemainingItem will be called on inputs to crafting recipes if
	 * they return true.
	 */
	default boolean hasCraftingRemainingItem(class_1799 stack)
	{
		// Always true, so every implementing item is asked for a remainder whatever the stack
		// holds.
		return true;
	}

	/**
	 * Returns the crafting remainder of this item.
	 */
	default class_1799 getCraftingRemainingItem(class_1799 stack) {return stack.method_7972();};
}
