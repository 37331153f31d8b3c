/*
 * Checks that RGB16Helper packs three 4-bit channels into a 12-bit index and unpacks it again. It
 * also checks the NONE value, matching a colour to the nearest dye, and reading dye names in
 * several spellings.
 */
package dallelin.core.common.rgb16;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.world.item.DyeColor;

import org.junit.jupiter.api.Test;

class RGB16HelperTest
{
	@Test
	void everyIndexPacksAsRGBAndComesBackFromItsColour()
	{
		// Red takes the highest nibble: 10, 5 and 4 give 0xA, 0x5 and 0x4, which is 0xA54.
		assertEquals(0xA54, RGB16Helper.getIndexFor(10, 5, 4));
		// Each nibble is repeated to fill a byte (0xA to 0xAA), with full alpha on top.
		assertEquals(0xFFAA5544, RGB16Helper.getColor((short) 0xA54));

		// All 4096 indices must come back unchanged from their colour.
		for (short index = 0; index < 4096; index++)
			assertEquals(index, RGB16Helper.getIndexFor(RGB16Helper.getColor(index)));
	}

	@Test
	void noColourDrawsUntintedAndReadsAsWhite()
	{
		assertEquals(-1, RGB16Helper.getColor(RGB16Helper.NONE));
		assertEquals(DyeColor.WHITE, RGB16Helper.getDyeColor(RGB16Helper.NONE));
	}

	@Test
	void eachDyeIsTheNearestDyeOfItsOwnIndex()
	{
		for (DyeColor dye : DyeColor.values())
			assertEquals(dye, RGB16Helper.getDyeColor(RGB16Helper.getIndexFor(dye)));

		// A slightly bluer red still reads as red.
		assertEquals(DyeColor.RED, RGB16Helper.getDyeColor(RGB16Helper.getIndexFor(0xB02E40)));
	}

	@Test
	void dyeNamesAreReadInEachSpelling()
	{
		short lightBlue = RGB16Helper.getIndexFor(DyeColor.LIGHT_BLUE);
		assertEquals(lightBlue, RGB16Helper.getIndexFor("light_blue"));
		assertEquals(lightBlue, RGB16Helper.getIndexFor("c:dyes/light_blue"));
		assertEquals(lightBlue, RGB16Helper.getIndexFor("dyeLightBlue"));
		// An unknown name gives -1.
		assertEquals(-1, RGB16Helper.getIndexFor("mauve"));
	}
}
