/*
 * Stand-in for the Minecraft host class EnchantmentHelper: reads and writes the enchantments a
 * stack carries. It holds only the members the mod calls.
 */
package net.minecraft.world.item.enchantment;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.core.Holder;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.util.RandomSource;
import net.minecraft.server.level.ServerLevel;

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

	/**
	 * The experience a broken block drops for the tool, as the tool's enchantments change it; of
	 * the enchantments the stand-in knows only Silk Touch does, which leaves none.
	 */
	public static int processBlockExperience(ServerLevel level, ItemStack tool, int experience)
	{
		return getEnchantmentsForCrafting(tool).keySet().stream().anyMatch(enchantment -> enchantment.is(Enchantments.SILK_TOUCH)) ? 0 : experience;
	}

	/**
	 * The level cost the enchanting table offers in the slot (0 to 2) with the bookshelf power (at
	 * most 15), by the host's rule: nothing for an item that takes no enchantments.
	 */
	public static int getEnchantmentCost(RandomSource random, int slot, int power, ItemStack stack)
	{
		if (stack.getItem().getEnchantmentValue() <= 0) return 0;
		if (power > 15) power = 15;
		int base = random.nextInt(8) + 1 + (power >> 1) + random.nextInt(power + 1);
		if (slot == 0) return Math.max(base / 3, 1);
		return slot == 1 ? base * 2 / 3 + 1 : Math.max(base, power * 2);
	}

	/**
	 * One of the candidates the stack is a primary item for (NeoForge asks the item), at a level
	 * that grows with the cost (one level per ten); the stand-in has no enchantment weights or
	 * conflicts. Nothing for an item that takes no enchantments.
	 */
	public static List<EnchantmentInstance> selectEnchantment(RandomSource random, ItemStack stack, int level, Stream<Holder<Enchantment>> candidates)
	{
		List<Holder<Enchantment>> list = candidates.filter(stack::isPrimaryItemFor).toList();
		if (list.isEmpty() || stack.getItem().getEnchantmentValue() <= 0) return List.of();
		return List.of(new EnchantmentInstance(list.get(random.nextInt(list.size())), Math.max(1, level / 10)));
	}
}
