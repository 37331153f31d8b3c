/*
 * Stand-in for the Minecraft host class ResultSlot: the slot of a crafting result, counting what is
 * crafted out of it. It holds only the members the mod calls or overrides.
 */
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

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

	@Override
	public void onTake(Player player, ItemStack stack)
	{
		this.checkTakeAchievements(stack);
		super.onTake(player, stack);
	}
}
