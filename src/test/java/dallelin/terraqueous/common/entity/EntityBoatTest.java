/*
 * Checks that boats save their variant under Variant as its lower-case name, and that unknown
 * names or ids fall back to APPLE.
 */
package dallelin.terraqueous.common.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class EntityBoatTest
{
	@Test
	void theVariantIsSavedAndLoadedByName()
	{
		// A new boat starts as APPLE, and a null entity type is enough to build one.
		EntityBoat boat = new EntityBoat(null, new Level(false));
		assertEquals(EnumBoatVariant.APPLE, boat.getBoatVariant());
		boat.setBoatVariant(EnumBoatVariant.MANGO);

		CompoundTag tag = new CompoundTag();
		boat.addAdditionalSaveData(tag);
		assertEquals("mango", tag.getString("Variant"));

		// A chest boat reads the tag written by a plain boat, so both share the same save format.
		EntityChestBoat loaded = new EntityChestBoat(null, new Level(false));
		loaded.readAdditionalSaveData(tag);
		assertEquals(EnumBoatVariant.MANGO, loaded.getBoatVariant());
	}

	@Test
	void unknownNamesAndIdsGiveTheFirstVariant()
	{
		// Both lookups fall back to APPLE instead of failing: one uses an unknown name, the other
		// an id past the end.
		assertEquals(EnumBoatVariant.APPLE, EnumBoatVariant.byName("driftwood"));
		assertEquals(EnumBoatVariant.APPLE, EnumBoatVariant.byId(99));
		assertEquals("banana", EnumBoatVariant.BANANA.getName());
	}
}
