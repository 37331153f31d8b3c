package dallelin.core.common.item;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.neoforge.common.extensions.IItemExtension;

/**
 * Item hooks that each loader calls from its own events and extensions, so an item writes them
 * once. The defaults are what the item would do without them. On NeoForge they are reached
 * through the IItemExtension methods below, which the host calls on every item.
 */
public interface ILoaderItemExtension extends IItemExtension
{
	/**
	 * Whether the enchantment may be put on the stack; an item that overrides this decides alone.
	 */
	default boolean canApplyEnchantment(ItemStack stack, Holder<Enchantment> enchantment)
	{
		return IItemExtension.super.supportsEnchantment(stack, enchantment);
	}

	@Override
	default boolean supportsEnchantment(ItemStack stack, Holder<Enchantment> enchantment)
	{
		return this.canApplyEnchantment(stack, enchantment);
	}

	@Override
	default boolean hasCraftingRemainingItem(ItemStack stack)
	{
		return this.hasRecipeRemainderStack(stack) || IItemExtension.super.hasCraftingRemainingItem(stack);
	}

	@Override
	default ItemStack getCraftingRemainingItem(ItemStack stack)
	{
		return this.hasRecipeRemainderStack(stack) ? this.getRecipeRemainderStack(stack) : IItemExtension.super.getCraftingRemainingItem(stack);
	}

	@Override
	default InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context)
	{
		return this.preBlockInteraction(stack, context);
	}

	/**
	 * The share of the bar that is used up, from 0 (full) to 1 (empty); by default the stack's
	 * damage over its maximum, 0 when it takes no damage.
	 */
	default double getDurabilityPercentage(ItemStack stack)
	{
		int max = stack.getOrDefault(DataComponents.MAX_DAMAGE, 0);
		return max > 0 ? Math.clamp((double) stack.getOrDefault(DataComponents.DAMAGE, 0) / max, 0D, 1D) : 0D;
	}

	default boolean hasRecipeRemainderStack(ItemStack stack)
	{
		return false;
	}

	/**
	 * What stays in the crafting grid when the stack is used in a recipe.
	 */
	default ItemStack getRecipeRemainderStack(ItemStack stack)
	{
		return ItemStack.EMPTY;
	}

	/**
	 * Runs before the clicked block is used; anything but PASS stops the block's own use.
	 */
	default InteractionResult preBlockInteraction(ItemStack stack, UseOnContext context)
	{
		return InteractionResult.PASS;
	}
}
