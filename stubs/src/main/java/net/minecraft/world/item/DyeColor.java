/*
 * Stand-in for the Minecraft host enum DyeColor: the sixteen dyes with their ids, names and
 * colours. It holds only the members the mod calls.
 */
package net.minecraft.world.item;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.material.MapColor;

public enum DyeColor implements StringRepresentable
{
	WHITE(0, "white", 0xF9FFFE),
	ORANGE(1, "orange", 0xF9801D),
	MAGENTA(2, "magenta", 0xC74EBD),
	LIGHT_BLUE(3, "light_blue", 0x3AB3DA),
	YELLOW(4, "yellow", 0xFED83D),
	LIME(5, "lime", 0x80C71F),
	PINK(6, "pink", 0xF38BAA),
	GRAY(7, "gray", 0x474F52),
	LIGHT_GRAY(8, "light_gray", 0x9D9D97),
	CYAN(9, "cyan", 0x169C9C),
	PURPLE(10, "purple", 0x8932B8),
	BLUE(11, "blue", 0x3C44AA),
	BROWN(12, "brown", 0x835432),
	GREEN(13, "green", 0x5E7C16),
	RED(14, "red", 0xB02E26),
	BLACK(15, "black", 0x1D1D21);

	private final int id;
	private final String name;
	private final int textureDiffuseColor;

	private DyeColor(int id, String name, int textureDiffuseColor)
	{
		this.id = id;
		this.name = name;
		// The stub keeps the colour exactly as given, with no alpha bits, unlike the host, which
		// stores it with full alpha set.
		this.textureDiffuseColor = textureDiffuseColor;
	}

	public int getId()
	{
		return this.id;
	}

	public String getName()
	{
		return this.name;
	}

	public int getTextureDiffuseColor()
	{
		return this.textureDiffuseColor;
	}

	/**
	 * Ids outside 0 to 15 give white.
	 */
	public static DyeColor byId(int id)
	{
		return id >= 0 && id < values().length ? values()[id] : WHITE;
	}

	public static DyeColor byName(String name, DyeColor fallback)
	{
		for (DyeColor color : values()) if (color.name.equals(name)) return color;
		return fallback;
	}

	@Override
	public String getSerializedName()
	{
		return this.name;
	}

	public static final StringRepresentable.EnumCodec<DyeColor> CODEC = StringRepresentable.fromEnum(DyeColor::values);

	/**
	 * The map colour of things dyed this colour.
	 */
	public MapColor getMapColor()
	{
		return switch (this)
		{
			case WHITE -> MapColor.SNOW;
			case ORANGE -> MapColor.COLOR_ORANGE;
			case MAGENTA -> MapColor.COLOR_MAGENTA;
			case LIGHT_BLUE -> MapColor.COLOR_LIGHT_BLUE;
			case YELLOW -> MapColor.COLOR_YELLOW;
			case LIME -> MapColor.COLOR_LIGHT_GREEN;
			case PINK -> MapColor.COLOR_PINK;
			case GRAY -> MapColor.COLOR_GRAY;
			case LIGHT_GRAY -> MapColor.COLOR_LIGHT_GRAY;
			case CYAN -> MapColor.COLOR_CYAN;
			case PURPLE -> MapColor.COLOR_PURPLE;
			case BLUE -> MapColor.COLOR_BLUE;
			case BROWN -> MapColor.COLOR_BROWN;
			case GREEN -> MapColor.COLOR_GREEN;
			case RED -> MapColor.COLOR_RED;
			case BLACK -> MapColor.COLOR_BLACK;
		};
	}
}
