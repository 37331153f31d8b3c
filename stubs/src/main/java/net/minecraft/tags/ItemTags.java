/*
 * Stand-in for the Minecraft host class ItemTags: the vanilla item tags the mod names. It holds
 * only the members the mod calls.
 */
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemTags
{
	public static final TagKey<Item> SAPLINGS = create("saplings");

	private static TagKey<Item> create(String name)
	{
		return TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace(name));
	}
}
