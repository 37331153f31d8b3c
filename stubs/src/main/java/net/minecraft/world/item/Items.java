/*
 * Stand-in for the Minecraft host class Items: the vanilla items the mod names, registered under
 * their ids. It holds only the members the mod calls.
 */
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items
{
	public static final Item AIR = register("air", new Item(new Item.Properties()));

	private static <T extends Item> T register(String id, T item)
	{
		return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(id), item);
	}

	public static final Item WATER_BUCKET = register("water_bucket", new Item(new Item.Properties().stacksTo(1)));
	public static final Item LAVA_BUCKET = register("lava_bucket", new Item(new Item.Properties().stacksTo(1)));
}
