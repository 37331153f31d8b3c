/*
 * Stand-in for the Minecraft host class DyeItem: the dye of one colour, found again by its colour.
 * It holds only the members the mod calls.
 */
package net.minecraft.world.item;

import java.util.EnumMap;
import java.util.Map;

public class DyeItem extends Item
{
	private static final Map<DyeColor, DyeItem> ITEM_BY_COLOR = new EnumMap<>(DyeColor.class);
	private final DyeColor dyeColor;

	public DyeItem(DyeColor dyeColor, Item.Properties properties)
	{
		super(properties);
		this.dyeColor = dyeColor;
		ITEM_BY_COLOR.put(dyeColor, this);
	}

	public DyeColor getDyeColor()
	{
		return this.dyeColor;
	}

	/**
	 * The dye made of the colour, or null when none was made.
	 */
	public static DyeItem byColor(DyeColor color)
	{
		return ITEM_BY_COLOR.get(color);
	}
}
