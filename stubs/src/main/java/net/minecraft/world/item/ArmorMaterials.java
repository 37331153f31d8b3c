/*
 * Stand-in for the Minecraft host class ArmorMaterials: the vanilla armor materials the mod reads,
 * with the host's defense and enchantability. It holds only the members the mod calls.
 */
package net.minecraft.world.item;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.crafting.Ingredient;

public class ArmorMaterials
{
	public static final Holder<ArmorMaterial> LEATHER = register("leather", 1, 2, 3, 1, 15, 0.0F);
	public static final Holder<ArmorMaterial> GOLD = register("gold", 1, 3, 5, 2, 25, 0.0F);
	public static final Holder<ArmorMaterial> DIAMOND = register("diamond", 3, 6, 8, 3, 10, 2.0F);

	private static Holder<ArmorMaterial> register(String name, int boots, int leggings, int chestplate, int helmet, int enchantmentValue, float toughness)
	{
		Map<ArmorItem.Type, Integer> defense = new EnumMap<>(ArmorItem.Type.class);
		defense.put(ArmorItem.Type.BOOTS, boots);
		defense.put(ArmorItem.Type.LEGGINGS, leggings);
		defense.put(ArmorItem.Type.CHESTPLATE, chestplate);
		defense.put(ArmorItem.Type.HELMET, helmet);
		return Holder.direct(new ArmorMaterial(defense, enchantmentValue, SoundEvents.ARMOR_EQUIP_GENERIC, () -> Ingredient.EMPTY, List.of(new ArmorMaterial.Layer(ResourceLocation.withDefaultNamespace(name))), toughness, 0.0F));
	}
}
