/*
 * Drives a furnace menu built on SidedContainer the way a player would, through clicked and
 * clickMenuButton. Menu places three furnace slots before the player's slots. Its shift-click
 * moves furnace stacks to the player and player stacks into the furnace range, where each slot's
 * own rules decide what lands. The tests cover shift-click placement, and the output slot refusing
 * placement while reporting what is taken. They also check that face buttons cycle a face's view
 * and that the change reaches a second menu through a data listener.
 */
package dallelin.core.common.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerListener;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class SidedContainerTest
{
	/**
	 * Laid out as the mod's furnace menus: 0 fuel, 1 input, 2 output, then the player's 27 main
	 * slots and 9 hotbar slots (index 30 is hotbar slot 0).
	 */
	static class Menu extends SidedContainer<TestFurnace>
	{
		/**
		 * Collects each stack the output slot reports as taken; one test compares it by identity
		 * with the carried stack.
		 */
		final List<ItemStack> taken = new ArrayList<>();

		Menu(Inventory invPlayer, TestFurnace tile)
		{
			// Passing the tile is what lets clickMenuButton change its faces, as the third test
			// shows.
			super(null, 1, tile);
			this.addSlot(new SlotFuel(tile.inventory, 0, 0, 0));
			this.addSlot(new Slot(tile.inventory, 1, 0, 0));
			this.addSlot(new IOutputSlot.SlotOutput(tile.inventory, 2, 0, 0, (player, stack) -> this.taken.add(stack)));
			// Main slots 9–35 are added before the hotbar, so hotbar slot n lands at menu index 30
			// + n.
			for (int slot = 9; slot < 36; slot++) this.addSlot(new Slot(invPlayer, slot, 0, 0));
			for (int slot = 0; slot < 9; slot++) this.addSlot(new Slot(invPlayer, slot, 0, 0));
		}

		@Override
		public ItemStack quickMoveStack(Player player, int slotId)
		{
			Slot clickedSlot = this.slots.get(slotId);
			ItemStack itemInSlot = clickedSlot.getItem();
			// An empty slot has nothing to move, so EMPTY is returned.
			if (itemInSlot.isEmpty()) return ItemStack.EMPTY;
			// The copy is taken before the move, because moveItemStackTo shrinks itemInSlot in
			// place.
			ItemStack returnStack = itemInSlot.copy();

			// Menu indices 0–2 are the furnace. Any other index tries slots 0–2 in order, and each
			// slot's placement rule can refuse the stack.
			if (slotId < 3)
			{
				// The true flag fills from the end of the player range, so the hotbar is tried
				// before the main slots.
				if (!this.moveItemStackTo(itemInSlot, 3, this.slots.size(), true)) return ItemStack.EMPTY;
			}
			else if (!this.moveItemStackTo(itemInSlot, 0, 3, false)) return ItemStack.EMPTY;

			// A fully moved stack leaves the slot set to EMPTY; a partial move only marks the slot
			// changed.
			if (itemInSlot.isEmpty()) clickedSlot.set(ItemStack.EMPTY);
			else clickedSlot.setChanged();
			return returnStack;
		}
	}

	private static Player player()
	{
		return new Player(new ServerLevel());
	}

	@Test
	void shiftClickPutsAStackOnlyWhereItsSlotTakesIt()
	{
		Player player = player();
		TestFurnace furnace = new TestFurnace(Direction.SOUTH);
		Menu menu = new Menu(player.getInventory(), furnace);
		// Hotbar slots 0, 1 and 2 are menu indices 30, 31 and 32.
		player.getInventory().setItem(0, new ItemStack(TestFurnace.ORE, 5));
		player.getInventory().setItem(1, new ItemStack(TestFurnace.COAL, 7));
		player.getInventory().setItem(2, new ItemStack(TestFurnace.STICK, 2));

		menu.clicked(30, 0, ClickType.QUICK_MOVE, player);
		menu.clicked(31, 0, ClickType.QUICK_MOVE, player);
		menu.clicked(32, 0, ClickType.QUICK_MOVE, player);

		assertEquals(5, furnace.inventory.getItem(1).getCount());
		assertEquals(7, furnace.inventory.getItem(0).getCount());
		// The fuel slot refuses a stick, the input is taken and the output refuses everything.
		assertTrue(furnace.inventory.getItem(2).isEmpty());
		// The stick finds no furnace slot, so it stays in the hotbar with both items.
		assertEquals(2, player.getInventory().getItem(2).getCount());
	}

	@Test
	void theOutputSlotRefusesWhatIsPlacedAndGivesUpWhatItHolds()
	{
		Player player = player();
		TestFurnace furnace = new TestFurnace(Direction.SOUTH);
		Menu menu = new Menu(player.getInventory(), furnace);

		menu.setCarried(new ItemStack(TestFurnace.ORE, 4));
		// The output slot refuses the placement, so all 4 ore stay carried.
		menu.clicked(2, 0, ClickType.PICKUP, player);
		assertTrue(furnace.inventory.getItem(2).isEmpty());
		assertEquals(4, menu.getCarried().getCount());

		menu.setCarried(ItemStack.EMPTY);
		// Set on the inventory directly, which bypasses the slot's refusal.
		furnace.inventory.setItem(2, new ItemStack(TestFurnace.ORE, 3));
		menu.clicked(2, 0, ClickType.PICKUP, player);
		assertEquals(3, menu.getCarried().getCount());
		assertTrue(furnace.inventory.getItem(2).isEmpty());
		// The taken callback receives the same instance that ends up carried.
		assertSame(menu.getCarried(), menu.taken.get(0));
	}

	@Test
	void aFaceButtonCyclesTheTilesFaceAndTheClientCopyFollows()
	{
		Player player = player();
		TestFurnace furnace = new TestFurnace(Direction.SOUTH);
		Menu server = new Menu(player.getInventory(), furnace);
		// A second menu with its own player and furnace, reached only through the listener below.
		Menu client = new Menu(new Player(new ServerLevel()).getInventory(), new TestFurnace(Direction.SOUTH));
		server.addSlotListener(new ContainerListener()
		{
			@Override
			public void slotChanged(AbstractContainerMenu menu, int slot, ItemStack stack)
			{
			}

			@Override
			public void dataChanged(AbstractContainerMenu menu, int index, int value)
			{
				// Copies each changed data value into the other menu, which is the path
				// broadcastChanges uses for data.
				client.setData(index, value);
			}
		});

		// East starts closed, then takes view 0, view 1, and closes again.
		server.clickMenuButton(player, Direction.EAST.ordinal());
		assertEquals(0, furnace.inventory.getFaceIndex(Direction.EAST));
		server.clickMenuButton(player, Direction.EAST.ordinal());
		// Changed data reaches the listener only when broadcastChanges runs, so the client is
		// checked after this call.
		server.broadcastChanges();
		assertEquals(1, client.getFaceIndex(Direction.EAST));
		server.clickMenuButton(player, Direction.EAST.ordinal());
		// The third press moves past the last view (1) and back to -1, unassigned.
		assertEquals(-1, furnace.inventory.getFaceIndex(Direction.EAST));
	}
}
