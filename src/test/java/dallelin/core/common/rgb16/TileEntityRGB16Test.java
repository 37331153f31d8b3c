/*
 * Checks that a coloured block entity saves its index in its tag and loads it back, and that an
 * out-of-range stored index is ignored. It also checks that a starting colour handed to the
 * constructor is copied, so later changes through the tile leave the shared object alone.
 */
package dallelin.core.common.rgb16;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

import org.junit.jupiter.api.Test;

class TileEntityRGB16Test
{
	private static final BlockEntityType<TileEntityRGB16> TYPE = new BlockEntityType<>((pos, state) -> new TileEntityRGB16(null, pos, state), Set.of());

	private static TileEntityRGB16 newTile()
	{
		return new TileEntityRGB16(TYPE, new BlockPos(1, 2, 3), Blocks.AIR.defaultBlockState());
	}

	@Test
	void theColourIsSavedAndLoadedBack()
	{
		TileEntityRGB16 tile = newTile();
		// setRGB16 returns true when the colour changes, and false when the same index is set
		// again.
		assertTrue(tile.setRGB16((short) 0x7E2, null));
		assertFalse(tile.setRGB16((short) 0x7E2, null));

		CompoundTag saved = tile.saveWithoutMetadata(null);
		TileEntityRGB16 loaded = newTile();
		loaded.loadWithComponents(saved, null);
		assertEquals(0x7E2, loaded.getRGB16(null).getIndex());

		// A tag without a usable index keeps the loaded colour.
		CompoundTag broken = new CompoundTag();
		// 5000 is above 4095, the largest 12-bit index, so loading this tag leaves 0x7E2 in place.
		broken.putShort("rgb16", (short) 5000);
		loaded.loadWithComponents(broken, null);
		assertEquals(0x7E2, loaded.getRGB16(null).getIndex());
	}

	@Test
	void aSharedStartingColourIsNotChangedThroughTheTile()
	{
		RGB16 base = new RGB16(10, 5, 4);
		TileEntityRGB16 tile = new TileEntityRGB16(TYPE, BlockPos.ZERO, Blocks.AIR.defaultBlockState(), base);
		// setValues accepts a dye name and returns true when it applies it.
		assertTrue(tile.getRGB16(null).setValues("blue"));
		// The tile changed its own copy, so base still holds 0xA54.
		assertEquals(0xA54, base.getIndex());
		assertEquals(RGB16Helper.getIndexFor(DyeColor.BLUE), tile.getRGB16(null).getIndex());
	}
}
