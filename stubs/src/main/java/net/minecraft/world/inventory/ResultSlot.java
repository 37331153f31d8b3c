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
	 * Uses up the grid as the game does: one of each ingredient goes, and what the recipe leaves
	 * behind takes its place, joins it, or goes to the player.
	 */
	@Override
	public void onTake(Player player, ItemStack stack)
	{
		this.checkTakeAchievements(stack);
		CraftingInput.Positioned positioned = this.craftSlots.asPositionedCraftInput();
		CraftingInput input = positioned.input();
		CommonHooks.setCraftingPlayer(player);
		NonNullList<ItemStack> remaining = player.level().getRecipeManager().getRemainingItemsFor(RecipeType.CRAFTING, input, player.level());
		CommonHooks.setCraftingPlayer(null);

		for (int row = 0; row < input.height(); row++)
		{
			for (int column = 0; column < input.width(); column++)
			{
				int slot = column + positioned.left() + (row + positioned.top()) * this.craftSlots.getWidth();
				ItemStack present = this.craftSlots.getItem(slot);
				ItemStack remainder = remaining.get(column + row * input.width());
				if (!present.isEmpty())
				{
					this.craftSlots.removeItem(slot, 1);
					present = this.craftSlots.getItem(slot);
				}
				if (remainder.isEmpty()) continue;
				if (present.isEmpty()) this.craftSlots.setItem(slot, remainder);
				else if (ItemStack.isSameItemSameComponents(present, remainder))
				{
					remainder.grow(present.getCount());
					this.craftSlots.setItem(slot, remainder);
				}
				else if (!this.player.getInventory().add(remainder)) this.player.drop(remainder, false);
			}
		}
	}
}
