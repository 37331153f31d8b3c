/*
 * Stand-in for the Minecraft client class ItemProperties: the item model properties registered
 * per item. It keeps what is registered and holds only the members the mod calls.
 */
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemProperties
{
	private static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new HashMap<>();

	private ItemProperties()
	{
	}

	public static ItemPropertyFunction register(Item item, ResourceLocation name, ClampedItemPropertyFunction property)
	{
		PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(name, property);
		return property;
	}

	public static ItemPropertyFunction getProperty(ItemStack stack, ResourceLocation name)
	{
		Map<ResourceLocation, ItemPropertyFunction> map = PROPERTIES.get(stack.getItem());
		return map == null ? null : map.get(name);
	}
}
