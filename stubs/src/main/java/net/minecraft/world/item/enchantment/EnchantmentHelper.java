/*
 * Stand-in for the Minecraft host class EnchantmentHelper: reads the enchantments of item stacks.
 * It holds only the members the mod calls.
 */
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper
{
	public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack)
	{
		return stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).getLevel(enchantment);
	}
}
