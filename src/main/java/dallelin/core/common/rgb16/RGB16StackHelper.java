package dallelin.core.common.rgb16;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.DyedItemColor;

/**
 * A stack's RGB16 colour lives in the vanilla dyed colour component as the index's RGB colour, so
 * it needs no component of its own and reads back as the same index. Its tooltip line is hidden;
 * the items show the RGB16 tooltip instead.
 */
public class RGB16StackHelper
{
	/**
	 * The custom data key older versions kept the index under.
	 */
	private static final String LEGACY_KEY = "rgb16";

	/**
	 * The stack's index, or NONE when it has no colour.
	 */
	public static short readColor(ItemStack stack)
	{
		DyedItemColor color = stack.get(DataComponents.DYED_COLOR);
		return color == null ? RGB16Helper.NONE : RGB16Helper.getIndexFor(color.rgb());
	}

	/**
	 * The id of the dye nearest to the stack's colour; white when it has none.
	 */
	public static int readSimpleColor(ItemStack stack)
	{
		return RGB16Helper.getDyeColor(readColor(stack)).getId();
	}

	/**
	 * Gives false, writing nothing, for an empty stack or an index that is no colour.
	 */
	public static boolean writeColor(ItemStack stack, short index)
	{
		if (stack.isEmpty() || !RGB16Helper.isColor(index)) return false;
		stack.set(DataComponents.DYED_COLOR, toComponent(index));
		return true;
	}

	/**
	 * The dyed colour an index is kept as; null for an index that is no colour.
	 */
	public static DyedItemColor toComponent(short index)
	{
		return RGB16Helper.isColor(index) ? new DyedItemColor(RGB16Helper.getColor(index) & 0xFFFFFF, false) : null;
	}

	public static void writeRGB16(ItemStack stack, IRGB16 rgb16)
	{
		writeColor(stack, rgb16.getIndex());
	}

	/**
	 * Moves an index saved in the stack's custom data by an older version into the component. The
	 * key is removed even when its value is no colour, and the custom data goes once it is empty.
	 */
	public static void migrate(ItemStack stack)
	{
		CustomData data = stack.get(DataComponents.CUSTOM_DATA);

		if (data != null && data.contains(LEGACY_KEY))
		{
			CompoundTag tag = data.copyTag();

			if (tag.contains(LEGACY_KEY, Tag.TAG_ANY_NUMERIC)) writeColor(stack, tag.getShort(LEGACY_KEY));
			tag.remove(LEGACY_KEY);

			if (tag.isEmpty()) stack.remove(DataComponents.CUSTOM_DATA);
			else stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
		}
	}
}
