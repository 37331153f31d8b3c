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

	public static final Item STICK = register("stick", new Item(new Item.Properties()));
	public static final Item EMERALD = register("emerald", new Item(new Item.Properties()));
	public static final Item SHEARS = register("shears", new Item(new Item.Properties().durability(238)));
	public static final Item IRON_SHOVEL = register("iron_shovel", new Item(new Item.Properties().durability(250)));
	public static final Item DIAMOND_SWORD = register("diamond_sword", new Item(new Item.Properties().durability(1561)));
	public static final Item DIAMOND_SHOVEL = register("diamond_shovel", new Item(new Item.Properties().durability(1561)));
	public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", new Item(new Item.Properties().durability(1561)));
	public static final Item DIAMOND_AXE = register("diamond_axe", new AxeItem(Tiers.DIAMOND, new Item.Properties().durability(1561)));
	public static final Item DIAMOND_HOE = register("diamond_hoe", new Item(new Item.Properties().durability(1561)));
	public static final Item LEATHER_BOOTS = register("leather_boots", new ArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.BOOTS, new Item.Properties().durability(65)));
}
