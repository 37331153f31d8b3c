/*
 * Checks which texture keys CacheBuilder.setTextures fills for named parts of the planter and
 * pergola model lists, and that getPlanter returns null while BAKERY is unset. Each check finds a
 * part by name in a Parts list, passes a texture and a particle path, and reads the resulting map.
 */
package dallelin.terraqueous.client.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Map;

import com.google.common.collect.ImmutableMap;

import net.minecraft.client.resources.model.BlockModelRotation;

import dallelin.core.client.model.IPartData;

import org.junit.jupiter.api.Test;

class CacheBuilderTest
{
	/**
	 * Takes the first part with that name; orElseThrow makes a misspelt or absent name fail the
	 * test with NoSuchElementException.
	 */
	private static IPartData part(java.util.List<IPartData> parts, String name)
	{
		return parts.stream().filter(part -> part.getName().equals(name)).findFirst().orElseThrow();
	}

	@Test
	void planterFramesTakePlanterAndSoilOverlaysTakeSoil()
	{
		ImmutableMap<String, String> frame = CacheBuilder.INSTANCE.setTextures(part(Parts.PLANTER_MODELS, "center"), "terraqueous:block/flowerpot", "terraqueous:block/flowerpot");
		ImmutableMap<String, String> soil = CacheBuilder.INSTANCE.setTextures(part(Parts.PLANTER_MODELS, "center_soil_farm"), "minecraft:block/farmland_moist", "minecraft:block/farmland_moist");

		// The frame gets only planter and particle keys and the soil overlay gets only soil and
		// particle, so neither part picks up the other's key.
		assertEquals(Map.of("planter", "terraqueous:block/flowerpot", "particle", "terraqueous:block/flowerpot"), frame);
		assertEquals(Map.of("soil", "minecraft:block/farmland_moist", "particle", "minecraft:block/farmland_moist"), soil);
	}

	@Test
	void pergolaPartsKeepTheirTextureKeys()
	{
		// Each pergola part maps the texture under its own key: pergola for the wall part, foliage
		// for vines and fruit for hanging fruit.
		assertEquals("terraqueous:block/pergola", CacheBuilder.INSTANCE.setTextures(part(Parts.WALL_MODELS, "wall/part_n"), "terraqueous:block/pergola", "p").get("pergola"));
		assertEquals("x", CacheBuilder.INSTANCE.setTextures(part(Parts.WALL_MODELS, "wall/vines_part_n_"), "x", "p").get("foliage"));
		assertEquals("x", CacheBuilder.INSTANCE.setTextures(part(Parts.WALL_MODELS, "wall/hanging_fruit_n"), "x", "p").get("fruit"));
	}

	@Test
	void beforeTheModelsAreSetUpThereIsNoPlanterPart()
	{
		// BAKERY is set to null and never restored, so the shared builder stays without it after
		// this test.
		CacheBuilder.INSTANCE.BAKERY = null;
		assertNull(CacheBuilder.getPlanter("center", "default", BlockModelRotation.X0_Y0, "default"));
	}
}
