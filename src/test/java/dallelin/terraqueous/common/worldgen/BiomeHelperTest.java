/*
 * Tests BiomeHelper's climate checks on biomes built from a precipitation flag, a temperature and
 * a downfall.
 */
package dallelin.terraqueous.common.worldgen;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

import org.junit.jupiter.api.Test;

class BiomeHelperTest
{
	private static Biome biome(boolean precipitation, float temperature, float downfall)
	{
		// Uses no temperature modifier, so the checks see the given temperature as it is.
		return new Biome(0, new Biome.ClimateSettings(precipitation, temperature, Biome.TemperatureModifier.NONE, downfall));
	}

	@Test
	void aJungleIsWetAndHot()
	{
		Biome jungle = biome(true, 0.95F, 0.9F);
		assertTrue(BiomeHelper.isWet(jungle));
		// 0.95 is not hot but 1.0 is, so the hot threshold lies between the two; a downfall of 0.9
		// counts as wet.
		assertFalse(BiomeHelper.isHot(jungle));
		assertTrue(BiomeHelper.isHot(biome(true, 1.0F, 0.9F)));
		assertFalse(BiomeHelper.isDry(jungle));
		assertFalse(BiomeHelper.isCold(jungle));
	}

	@Test
	void aDesertIsDryButNotFreezing()
	{
		Biome desert = biome(false, 2.0F, 0.0F);
		assertTrue(BiomeHelper.isDry(desert));
		assertFalse(BiomeHelper.isFreezing(desert));
		// Without precipitation a biome counts as dry, even at a middling temperature of 0.8 and a
		// downfall of 0.5.
		assertTrue(BiomeHelper.isDry(biome(false, 0.8F, 0.5F)));
	}

	@Test
	void snowMakesABiomeColdWhateverItsDownfall()
	{
		Biome snowy = biome(true, 0.0F, 0.5F);
		// Temperature 0 with precipitation makes a biome cold and freezing despite a downfall of
		// 0.5. A temperature of 0.8 with a downfall of 0.4 is not cold.
		assertTrue(BiomeHelper.isCold(snowy));
		assertTrue(BiomeHelper.isFreezing(snowy));
		assertFalse(BiomeHelper.isCold(biome(true, 0.8F, 0.4F)));
		// isFreezing also accepts a holder that wraps the biome.
		assertFalse(BiomeHelper.isFreezing(new Holder.Reference<>(biome(true, 0.8F, 0.1F))));
	}
}
