/*
 * Stand-in for the Minecraft host class Enchantment: an entry of the enchantment registry. It
 * holds only the members the mod calls.
 */
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class Enchantment
{

	private Component description = Component.empty();

	public Component description()
	{
		return this.description;
	}

	public void setDescription(Component description)
	{
		this.description = description;
	}

	/**
	 * The name with the level in numerals after it, such as "Sharpness II"; level 1 is shown
	 * without one.
	 */
	public static Component getFullname(Holder<Enchantment> enchantment, int level)
	{
		MutableComponent name = Component.empty().append(enchantment.value().description());
		if (level != 1) name.append(" ").append(Component.translatable("enchantment.level." + level));
		return name;
	}
}
