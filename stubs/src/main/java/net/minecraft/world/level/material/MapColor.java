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
}
