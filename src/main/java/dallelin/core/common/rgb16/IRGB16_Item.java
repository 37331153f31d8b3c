package dallelin.core.common.rgb16;

import net.minecraft.world.item.ItemStack;

/**
 * An item whose stacks carry an RGB16 colour, kept by RGB16StackHelper.
 */
public interface IRGB16_Item
{
	/**
	 * NONE when the stack has no colour.
	 */
	default IRGB16 getRGB16(ItemStack stack)
	{
		return new ImmutableRGB16(RGB16StackHelper.readColor(stack));
	}

	default boolean setRGB16(ItemStack stack, IRGB16 rgb16)
	{
		return this.setRGB16(stack, rgb16.getIndex());
	}

	/**
	 * Gives false, changing nothing, when the index is no colour.
	 */
	default boolean setRGB16(ItemStack stack, short index)
	{
		return RGB16StackHelper.writeColor(stack, index);
	}
}
