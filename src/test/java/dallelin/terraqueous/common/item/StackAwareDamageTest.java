/*
 * Tests the damage helpers that IStackAwareDamage adds to an item, using Tool, an item with a
 * durability of 100.
 */
package dallelin.terraqueous.common.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Unbreakable;

import org.junit.jupiter.api.Test;

class StackAwareDamageTest
{
	private static class Tool extends Item implements IStackAwareDamage
	{
		Tool()
		{
			super(new Item.Properties().durability(100));
		}
	}

	@Test
	void damageIsKeptBetweenZeroAndTheMaximum()
	{
		Tool tool = new Tool();
		ItemStack stack = new ItemStack(tool);
		// A new stack is damageable but not yet damaged.
		assertTrue(tool.isItemDamageable(stack));
		assertFalse(tool.isItemDamaged(stack));

		tool.setDamageValue(stack, 40);
		assertEquals(40, tool.getDamageValue(stack));
		assertTrue(tool.isItemDamaged(stack));

		// Damage is clamped to 0..100, so 500 comes back as 100 and -3 as 0. The maximum equals
		// the durability given to Tool.
		tool.setDamageValue(stack, 500);
		assertEquals(100, tool.getDamageValue(stack));
		tool.setDamageValue(stack, -3);
		assertEquals(0, tool.getDamageValue(stack));
		assertEquals(100, tool.getMaximumDamage(stack));
	}

	@Test
	void unbreakableStacksTakeNoDamage()
	{
		Tool tool = new Tool();
		ItemStack stack = new ItemStack(tool);
		// The UNBREAKABLE component makes the stack not damageable, even though the item has
		// durability.
		stack.set(DataComponents.UNBREAKABLE, new Unbreakable(true));
		assertFalse(tool.isItemDamageable(stack));
	}
}
