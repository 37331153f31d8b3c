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

	public static final Item APPLE = register("apple", new Item(new Item.Properties()));
	public static final Item FEATHER = register("feather", new Item(new Item.Properties()));
	public static final Item STONE_SHOVEL = register("stone_shovel", new Item(new Item.Properties()));
	public static final Item WATER_BUCKET = register("water_bucket", new Item(new Item.Properties()));
	public static final Item LAVA_BUCKET = register("lava_bucket", new Item(new Item.Properties()));
}
