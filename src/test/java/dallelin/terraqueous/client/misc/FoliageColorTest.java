package dallelin.terraqueous.client.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.minecraft.world.level.biome.Biome;

import org.junit.jupiter.api.Test;

import dallelin.terraqueous.api.plant.PlantAPI;

class FoliageColorTest
{
	@Test
	void theColourIsReadFromTheTableAtTheTemperatureAndRainfallPoint()
	{
		// Each entry holds its own index, so the colour read back names the point looked up.
		int[][] buffer = new int[4][65536];
		for (int table = 0; table < 4; table++) for (int i = 0; i < 65536; i++) buffer[table][i] = table << 16 | i;
		FoliageColor.colorBuffer = buffer;

		// Temperature 0.5 and rainfall 1.0 give the point 32638, or 32383 in the alternate layout.
		assertEquals(32638, FoliageColor.getRenderColor(FoliageColor.EnumFoliage.LIGHT));
		assertEquals(32383, FoliageColor.getRenderColor(FoliageColor.EnumFoliage.VIBRANT));
		assertEquals(3 << 16 | 32383, FoliageColor.getRenderColor(FoliageColor.EnumFoliage.DEATH));
		assertEquals(0xFFFFFF, FoliageColor.getRenderColor(null));

		// A biome's rainfall comes from RAINFALL_MAP; one not in it yet is asked through the
		// invoker, and reads 0.5 while nothing is recorded: temperature 0.8 and rainfall 0.5 scale
		// to (151 << 8) + (50 + 256).
		Biome biome = new Biome(0);
		assertEquals((151 << 8) + 306, FoliageColor.EnumFoliage.LIGHT.getColor(biome, 0, 0));
	}

	@Test
	void treesAndVinesPickTheirFoliage()
	{
		assertEquals(FoliageColor.EnumFoliage.CHERRY, FoliageColor.EnumFoliage.getFoliage(PlantAPI.TreeType.CHERRY));
		assertEquals(FoliageColor.EnumFoliage.LIFE, FoliageColor.EnumFoliage.getFoliage(PlantAPI.PlantType.LIFEVINE));
		assertNull(FoliageColor.EnumFoliage.getFoliage(PlantAPI.PlantType.FLOWER));
		assertNull(FoliageColor.EnumFoliage.getFoliage((PlantAPI.TreeType) null));
	}
}
