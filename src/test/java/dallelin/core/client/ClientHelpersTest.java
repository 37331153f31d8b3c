/*
 * Checks that ClientHelpers.addProperty registers an item property in the default namespace, so a
 * model predicate written without a namespace finds it, and a lookup under the mod's namespace
 * does not.
 */
package dallelin.core.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class ClientHelpersTest
{
	@Test
	void aPropertyIsFoundUnderTheNameAModelPredicateUses()
	{
		Item item = new Item(new Item.Properties());
		// The lambda returns the int 1, which is read back below as the float 1.0.
		ClientHelpers.addProperty(item, "mode", (stack, level, entity, seed) -> 1);

		// An item model's predicate "mode" reads as minecraft:mode.
		assertEquals(1.0F, ItemProperties.getProperty(new ItemStack(item), ResourceLocation.parse("mode")).call(new ItemStack(item), null, null, 0));
		// Nothing is registered under terraqueous:mode, so this lookup gives null.
		assertNull(ItemProperties.getProperty(new ItemStack(item), ResourceLocation.fromNamespaceAndPath("terraqueous", "mode")));
	}
}
