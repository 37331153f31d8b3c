/*
 * Stand-in for the Minecraft host class MapColor: a map colour by id and RGB value. It holds only
 * the members the mod calls.
 */
package net.minecraft.world.level.material;

public record MapColor(int id, int col)
{
	public static final MapColor TERRACOTTA_WHITE = new MapColor(36, 0xD1B1A1);
	public static final MapColor TERRACOTTA_ORANGE = new MapColor(37, 0x9F5224);
	public static final MapColor TERRACOTTA_YELLOW = new MapColor(40, 0xBA8524);
	public static final MapColor TERRACOTTA_LIGHT_GREEN = new MapColor(41, 0x677535);
	public static final MapColor TERRACOTTA_PURPLE = new MapColor(46, 0x7A4958);
	public static final MapColor TERRACOTTA_BLUE = new MapColor(47, 0x4C3E5C);
	public static final MapColor TERRACOTTA_GREEN = new MapColor(49, 0x4C522A);
	public static final MapColor TERRACOTTA_RED = new MapColor(50, 0x8E3C2E);

	public static final MapColor CLAY = new MapColor(9, 0xA4A8B8);
	public static final MapColor PLANT = new MapColor(7, 0x007C00);
}
