package dallelin.core.client;

import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * Client-only helpers for items and blocks.
 */
public final class ClientHelpers
{
	private ClientHelpers()
	{
	}

	/**
	 * Registers an item model property, read by the "overrides" of the item's model. The name is
	 * read the way a model's predicate key is: "mode" is minecraft:mode, so the model can name it
	 * without a namespace.
	 */
	public static void addProperty(Item item, String name, ClampedItemPropertyFunction property)
	{
		ItemProperties.register(item, ResourceLocation.parse(name), property);
	}
}
