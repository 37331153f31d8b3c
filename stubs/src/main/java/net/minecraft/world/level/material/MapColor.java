/*
 * Stand-in for the Minecraft host class MapColor: a map colour by id and RGB value. It holds only
 * the members the mod calls.
 */
package net.minecraft.world.level.material;

public final class MapColor
{
	public static final MapColor TERRACOTTA_WHITE = new MapColor(36, 0xD1B1A1);
	public static final MapColor TERRACOTTA_ORANGE = new MapColor(37, 0x9F5224);
	public static final MapColor TERRACOTTA_YELLOW = new MapColor(40, 0xBA8524);
	public static final MapColor TERRACOTTA_LIGHT_GREEN = new MapColor(41, 0x677535);
	public static final MapColor TERRACOTTA_PURPLE = new MapColor(46, 0x7A4958);
	public static final MapColor TERRACOTTA_BLUE = new MapColor(47, 0x4C3E5C);
	public static final MapColor TERRACOTTA_GREEN = new MapColor(49, 0x4C522A);
	public static final MapColor TERRACOTTA_RED = new MapColor(50, 0x8E3C2E);

	public final int id;
	public final int col;

	/**
	 * Minecraft's constructor throws IndexOutOfBoundsException for an id outside 0 to 63 and
	 * records each colour in a table by id; this stub does neither.
	 */
	private MapColor(int id, int col)
	{
		this.id = id;
		this.col = col;
	}

	public static final MapColor NONE = new MapColor(0, 0);

	public static final MapColor SAND = new MapColor(2, 0xF7E9A3);

	public static final MapColor SNOW = new MapColor(8, 0xFFFFFF);

	public static final MapColor STONE = new MapColor(11, 0x707070);

	public static final MapColor WOOD = new MapColor(13, 0x8F7748);

	public static final MapColor COLOR_ORANGE = new MapColor(15, 0xD87F33);

	public static final MapColor TERRACOTTA_GRAY = new MapColor(44, 0x392923);

	public static final MapColor TERRACOTTA_CYAN = new MapColor(45, 0x575C5C);

	public static final MapColor TERRACOTTA_BLACK = new MapColor(51, 0x251610);

	public static final MapColor WOOL = new MapColor(3, 0xC7C7C7);
	public static final MapColor COLOR_MAGENTA = new MapColor(16, 0xB24CD8);
	public static final MapColor COLOR_LIGHT_BLUE = new MapColor(17, 0x6699D8);
	public static final MapColor COLOR_YELLOW = new MapColor(18, 0xE5E533);
	public static final MapColor COLOR_LIGHT_GREEN = new MapColor(19, 0x7FCC19);
	public static final MapColor COLOR_PINK = new MapColor(20, 0xF27FA5);
	public static final MapColor COLOR_GRAY = new MapColor(21, 0x4C4C4C);
	public static final MapColor COLOR_LIGHT_GRAY = new MapColor(22, 0x999999);
	public static final MapColor COLOR_CYAN = new MapColor(23, 0x4C7F99);
	public static final MapColor COLOR_PURPLE = new MapColor(24, 0x7F3FB2);
	public static final MapColor COLOR_BLUE = new MapColor(25, 0x334CB2);
	public static final MapColor COLOR_BROWN = new MapColor(26, 0x664C33);
	public static final MapColor COLOR_GREEN = new MapColor(27, 0x667F33);
	public static final MapColor COLOR_RED = new MapColor(28, 0x993333);
	public static final MapColor COLOR_BLACK = new MapColor(29, 0x191919);

	public static final MapColor CLAY = new MapColor(9, 0xA4A8B8);

	public static final MapColor PLANT = new MapColor(7, 0x007C00);
}
