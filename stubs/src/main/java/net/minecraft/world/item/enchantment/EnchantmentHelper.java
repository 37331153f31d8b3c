/*
 * Stand-in for the Minecraft host class EnchantmentHelper: reads and writes the enchantments a
 * stack carries. It holds only the members the mod calls.
 */
package net.minecraft.world.item.enchantment;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.core.Holder;

public class EnchantmentHelper
{
	public static boolean hasAnyEnchantments(ItemStack stack)
	{
		return !stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).isEmpty();
	}

	public static ItemEnchantments getEnchantmentsForCrafting(ItemStack stack)
	{
		return stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
	}

	public static void setEnchantments(ItemStack stack, ItemEnchantments enchantments)
	{
		stack.set(DataComponents.ENCHANTMENTS, enchantments);
	}

	public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack)
	{
		return stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).getLevel(enchantment);
	}
}
