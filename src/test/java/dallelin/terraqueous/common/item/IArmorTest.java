/*
 * Checks IArmor.isEquipped through an anonymous implementation that keeps every default method.
 */
package dallelin.terraqueous.common.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class IArmorTest
{
	private final IArmor armor = new IArmor()
	{
	};

	@Test
	void theWornStackIsFoundInItsSlotAndNothingElseIs()
	{
		Item boots = new Item(new Item.Properties());
		ItemStack worn = new ItemStack(boots, 1);
		LivingEntity wearer = new LivingEntity(null, new Level(false));
		wearer.setItemSlot(EquipmentSlot.FEET, worn);

		// Only the very stack set in the feet slot is found. An equal new stack, the empty stack
		// and a wearer that is not a LivingEntity each give null, so the match depends on the
		// stack instance, not on equal contents.
		assertEquals(EquipmentSlot.FEET, this.armor.isEquipped(worn, wearer));
		assertNull(this.armor.isEquipped(new ItemStack(boots, 1), wearer));
		assertNull(this.armor.isEquipped(ItemStack.EMPTY, wearer));
		assertNull(this.armor.isEquipped(worn, new Entity(null, wearer.level())));
	}
}
