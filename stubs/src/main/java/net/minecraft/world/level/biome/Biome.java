/*
 * Stand-in for the Minecraft host class Biome. It holds only the members the mod calls and the
 * methods the mod's invoker calls.
 */
package net.minecraft.world.level.biome;

public class Biome
{
	private final int foliageColor;

	public Biome(int foliageColor)
	{
		this.foliageColor = foliageColor;
	}

	private int getFoliageColorFromTexture()
	{
		return this.foliageColor;
	}
}
