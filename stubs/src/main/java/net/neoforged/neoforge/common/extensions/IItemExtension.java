/*
 * Stand-in for the NeoForge interface IItemExtension, which the host's Item implements: the item
 * hooks NeoForge calls. It holds only the members the mod overrides.
 */
package net.neoforged.neoforge.common.extensions;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;

public interface IItemExtension
{
	private Item self()
	{
		return (Item) this;
	}

	/**
	 * Called before the clicked block is used; anything but PASS ends the click.
	 */
	default InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context)
	{
		return InteractionResult.PASS;
	}

	default boolean hasCraftingRemainingItem(ItemStack stack)
	{
		return this.self().hasCraftingRemainingItem();
	}

	default ItemStack getCraftingRemainingItem(ItemStack stack)
	{
		return this.hasCraftingRemainingItem(stack) ? new ItemStack(this.self().getCraftingRemainingItem()) : ItemStack.EMPTY;
	}

	/**
	 * Whether the enchantment may go on the stack; the stand-in's enchantments carry no item sets,
	 * so by default it may.
	 */
	default boolean supportsEnchantment(ItemStack stack, Holder<Enchantment> enchantment)
	{
		return true;
	}

	/**
	 * Whether the enchanting table may offer the enchantment for the stack.
	 */
	default boolean isPrimaryItemFor(ItemStack stack, Holder<Enchantment> enchantment)
	{
		return this.supportsEnchantment(stack, enchantment);
	}
}
