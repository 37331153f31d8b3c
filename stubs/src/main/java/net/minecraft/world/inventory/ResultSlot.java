/*
 * Stand-in for the Minecraft host class ResultSlot: the slot of a crafting result, counting what is
 * crafted out of it. It holds only the members the mod calls or overrides.
 */
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.neoforge.common.CommonHooks;

public class ResultSlot extends Slot
{
	private final CraftingContainer craftSlots;
	private final Player player;
	private int removeCount;

	public ResultSlot(Player player, CraftingContainer craftSlots, Container container, int slot, int x, int y)
	{
		super(container, slot, x, y);
		this.player = player;
		this.craftSlots = craftSlots;
	}

	@Override
	public boolean mayPlace(ItemStack stack)
	{
		return false;
	}

	@Override
	protected void onQuickCraft(ItemStack stack, int amount)
	{
		this.removeCount += amount;
		this.checkTakeAchievements(stack);
	}

	/**
	 * Ends a crafting count: the stand-in only resets it, as the game does after awarding stats.
	 */
	protected void checkTakeAchievements(ItemStack stack)
	{
		this.removeCount = 0;
	}

	/**
	 * Each grid stack gives up one item, and what the recipe leaves behind (each stack's crafting
	 * remainder) goes back into its slot, or to the player when the slot is taken.
	 */
	@Override
	public void onTake(Player player, ItemStack stack)
	{
		this.checkTakeAchievements(stack);
		CraftingInput.Positioned positioned = this.craftSlots.asPositionedCraftInput();
		CraftingInput input = positioned.input();
		CommonHooks.setCraftingPlayer(player);
		NonNullList<ItemStack> remaining = player.level().getRecipeManager().getRecipeFor(RecipeType.CRAFTING, input, player.level())
				.map(recipe -> recipe.value().getRemainingItems(input)).orElseGet(() -> NonNullList.withSize(input.size(), ItemStack.EMPTY));
		CommonHooks.setCraftingPlayer(null);

		for (int row = 0; row < input.height(); row++)
		{
			for (int col = 0; col < input.width(); col++)
			{
				int slot = col + positioned.left() + (row + positioned.top()) * this.craftSlots.getWidth();
				ItemStack held = this.craftSlots.getItem(slot);
				ItemStack remainder = remaining.get(col + row * input.width());
				if (!held.isEmpty())
				{
					this.craftSlots.removeItem(slot, 1);
					held = this.craftSlots.getItem(slot);
				}
				if (remainder.isEmpty()) continue;
				if (held.isEmpty()) this.craftSlots.setItem(slot, remainder);
				else if (ItemStack.isSameItemSameComponents(held, remainder))
				{
					remainder.grow(held.getCount());
					this.craftSlots.setItem(slot, remainder);
				}
				else if (!player.getInventory().add(remainder)) player.drop(remainder, false);
			}
		}
		super.onTake(player, stack);
	}
}
