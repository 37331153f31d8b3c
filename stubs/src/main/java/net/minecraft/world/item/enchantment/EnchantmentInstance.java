/*
 * Stand-in for the Minecraft host class EnchantmentInstance: an enchantment at a level, as offered
 * by an enchanting table. It keeps both and holds only the members the mod calls.
 */
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;

public class EnchantmentInstance
{
	public final Holder<Enchantment> enchantment;
	public final int level;

	public EnchantmentInstance(Holder<Enchantment> enchantment, int level)
	{
		this.enchantment = enchantment;
		this.level = level;
	}
}
