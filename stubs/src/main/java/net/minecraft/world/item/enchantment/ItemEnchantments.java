/*
 * Stand-in for the Minecraft host class ItemEnchantments: the enchantments on a stack and their
 * levels. It holds only the members the mod calls.
 */
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;

/**
 * Levels per enchantment, read-only; unlike the host, whose constructor throws for a level outside
 * 0 to 255, this stub accepts any level.
 */
public class ItemEnchantments
{
	public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());

	private final Map<Holder<Enchantment>, Integer> enchantments;

	ItemEnchantments(Map<Holder<Enchantment>, Integer> enchantments)
	{
		this.enchantments = Map.copyOf(enchantments);
	}

	public int getLevel(Holder<Enchantment> enchantment)
	{
		return this.enchantments.getOrDefault(enchantment, 0);
	}

	public Set<Holder<Enchantment>> keySet()
	{
		return this.enchantments.keySet();
	}

	public static class Mutable
	{
		private final Map<Holder<Enchantment>, Integer> enchantments = new LinkedHashMap<>();

		public Mutable(ItemEnchantments enchantments)
		{
			this.enchantments.putAll(enchantments.enchantments);
		}

		public void set(Holder<Enchantment> enchantment, int level)
		{
			if (level <= 0) this.enchantments.remove(enchantment);
			else this.enchantments.put(enchantment, Math.min(level, 255));
		}

		public ItemEnchantments toImmutable()
		{
			return new ItemEnchantments(this.enchantments);
		}
	}

	public boolean isEmpty()
	{
		return this.enchantments.isEmpty();
	}
}
