/*
 * Stand-in for the Minecraft host record ArmorMaterial: the defense per armor piece, enchantability,
 * equip sound, repair ingredient, texture layers, toughness and knockback resistance of an armor
 * kind. It holds only the members the mod calls.
 */
package net.minecraft.world.item;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.crafting.Ingredient;

public record ArmorMaterial(Map<ArmorItem.Type, Integer> defense, int enchantmentValue, Holder<SoundEvent> equipSound, Supplier<Ingredient> repairIngredient, List<ArmorMaterial.Layer> layers, float toughness, float knockbackResistance)
{
	public int getDefense(ArmorItem.Type type)
	{
		return this.defense.getOrDefault(type, 0);
	}

	public record Layer(ResourceLocation assetName, String suffix, boolean dyeable)
	{
		public Layer(ResourceLocation assetName)
		{
			this(assetName, "", false);
		}
	}
}
