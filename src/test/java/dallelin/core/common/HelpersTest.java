/*
 * Tests Helpers.giveItem against a real player inventory. In the first test every slot is full
 * except for room in one fruit stack, so the overflow becomes a single item entity at the player's
 * block. The second checks that fruit fills the partial fruit stacks before the first empty slot,
 * and that the caller's stack keeps its count.
 */
package dallelin.core.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Giving a player items: the inventory takes what fits, the world gets the rest.
 */
class HelpersTest
{
	private static final Item FRUIT = new Item(new Item.Properties());
	private static final Item STONE = new Item(new Item.Properties());

	@Test
	void whatDoesNotFitIsDroppedAtThePlayer()
	{
		ServerLevel world = new ServerLevel();
		Player player = new Player(world);
		player.setPos(4.5D, 64D, -2.5D);
		Inventory inventory = player.getInventory();
		// Full stone stacks in every slot leave slot 7 as the only place fruit can go.
		for (int slot = 0; slot < inventory.getContainerSize(); slot++) inventory.setItem(slot, new ItemStack(STONE, 64));
		// 60 of 64 leaves room for 4, so the 10 given split into 4 kept and 6 dropped.
		inventory.setItem(7, new ItemStack(FRUIT, 60));

		Helpers.giveItem(player, new ItemStack(FRUIT, 10));

		assertEquals(64, inventory.getItem(7).getCount());
		List<ItemEntity> dropped = world.getEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> (ItemEntity) e).toList();
		assertEquals(1, dropped.size());
		assertEquals(FRUIT, dropped.get(0).getItem().getItem());
		assertEquals(6, dropped.get(0).getItem().getCount());
		assertEquals(player.blockPosition(), dropped.get(0).blockPosition());
	}

	@Test
	void itemsMergeIntoMatchingStacksBeforeEmptySlots()
	{
		ServerLevel world = new ServerLevel();
		Player player = new Player(world);
		Inventory inventory = player.getInventory();
		// Slot 5 takes 14 and slot 9 takes 4, which leaves 30 - 14 - 4 = 12 for slot 0, the first
		// empty slot.
		inventory.setItem(5, new ItemStack(FRUIT, 50));
		inventory.setItem(9, new ItemStack(FRUIT, 60));
		ItemStack given = new ItemStack(FRUIT, 30);

		Helpers.giveItem(player, given);

		assertEquals(64, inventory.getItem(5).getCount());
		assertEquals(64, inventory.getItem(9).getCount());
		assertEquals(12, inventory.getItem(0).getCount());
		assertEquals(FRUIT, inventory.getItem(0).getItem());
		assertTrue(world.getEntities().isEmpty());
		// giveItem must not shrink the stack it was passed, even though all 30 items were placed.
		assertEquals(30, given.getCount(), "the caller's stack is left as it was");
	}
}
