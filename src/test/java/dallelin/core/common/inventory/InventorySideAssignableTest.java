/*
 * Exercises the side-assignable inventory through TestFurnace, whose views and face assignments
 * are set up in its constructor. The tests check which slots each face shows as the block's facing
 * turns, and what may be inserted or extracted through a face. They also check that items and face
 * assignments survive a round trip through an NBT tag, and that stacks placed in an internal
 * inventory are trimmed to its limit.
 */
package dallelin.core.common.inventory;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class InventorySideAssignableTest
{
	private static final HolderLookup.Provider PROVIDER = new HolderLookup.Provider()
	{
	};

	@Test
	void aFaceShowsOnlyTheSlotsOfItsViewTurnedWithTheBlock()
	{
		TestFurnace.Inventory south = new TestFurnace(Direction.SOUTH).inventory;
		// Facing south: the top shows view 0, while the bottom and the north side (the back) show
		// view 1. East is unassigned and gives an empty array.
		assertArrayEquals(new int[] { 0, 1 }, south.getSlotsForFace(Direction.UP));
		assertArrayEquals(new int[] { 2 }, south.getSlotsForFace(Direction.DOWN));
		assertArrayEquals(new int[] { 2 }, south.getSlotsForFace(Direction.NORTH));
		assertArrayEquals(new int[0], south.getSlotsForFace(Direction.EAST));

		// Facing east, the back is the west face.
		TestFurnace.Inventory east = new TestFurnace(Direction.EAST).inventory;
		assertArrayEquals(new int[] { 2 }, east.getSlotsForFace(Direction.WEST));
		// The east face is unassigned in the south-facing layout, and for a block facing east that
		// face turns to north.
		assertArrayEquals(new int[0], east.getSlotsForFace(Direction.NORTH));
	}

	@Test
	void itemsGoInAndComeOutOnlyWhereTheViewAndTheSlotAllow()
	{
		TestFurnace.Inventory inventory = new TestFurnace(Direction.SOUTH).inventory;
		ItemStack ore = new ItemStack(TestFurnace.ORE);

		// Slot 1 takes ore through the top. Slot 0 is in that view but refuses ore through
		// canPlaceItem, slot 2 is only in the extract view, and nothing enters through east.
		assertTrue(inventory.canPlaceItemThroughFace(1, ore, Direction.UP));
		assertFalse(inventory.canPlaceItemThroughFace(0, ore, Direction.UP));
		assertFalse(inventory.canPlaceItemThroughFace(2, ore, Direction.DOWN));
		assertFalse(inventory.canPlaceItemThroughFace(1, ore, Direction.EAST));

		// The output comes out through the bottom. Slot 1 cannot be taken through the top (an
		// insert-only view) or through the bottom (not in that view).
		assertTrue(inventory.canTakeItemThroughFace(2, ore, Direction.DOWN));
		assertFalse(inventory.canTakeItemThroughFace(1, ore, Direction.UP));
		assertFalse(inventory.canTakeItemThroughFace(1, ore, Direction.DOWN));
	}

	@Test
	void itemsAndFacesComeBackFromTheTag()
	{
		TestFurnace.Inventory saved = new TestFurnace(Direction.SOUTH).inventory;
		saved.setItem(0, new ItemStack(TestFurnace.COAL, 12));
		saved.setItem(2, new ItemStack(TestFurnace.ORE, 3));
		// Giving east view 1 means the load has to restore face indices as well as items.
		saved.setFaceIndex(Direction.EAST, 1);
		CompoundTag tag = new CompoundTag();
		saved.writeToNBT(PROVIDER, tag, "items");

		TestFurnace.Inventory loaded = new TestFurnace(Direction.SOUTH).inventory;
		loaded.readFromNBT(PROVIDER, tag, "items");
		assertSame(TestFurnace.COAL, loaded.getItem(0).getItem());
		assertEquals(12, loaded.getItem(0).getCount());
		// Slot 1 was never set, so it loads as empty.
		assertTrue(loaded.getItem(1).isEmpty());
		assertEquals(3, loaded.getItem(2).getCount());
		assertEquals(1, loaded.getFaceIndex(Direction.EAST));
	}

	@Test
	void storedStacksAreTrimmedToTheStackLimit()
	{
		// A null owner with 9 slots; the trimmed count below shows that the fourth argument acts
		// as the stack limit.
		InventoryInternal ghost = new InventoryInternal(null, "ghost", 9, 1, "");
		ghost.setItem(4, new ItemStack(TestFurnace.ORE, 5));
		assertEquals(1, ghost.getItem(4).getCount());
	}
}
