/*
 * Stand-in for the Minecraft host class CraftingMenu: the 3x3 crafting menu, whose result follows
 * the grid through the level's recipes. The host applies the mod's accessor mixin to it; the
 * stand-in does the same by implementing the accessor. It holds only the members the mod calls.
 */
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.Container;

import dallelin.terraqueous.mixins.TA_Accessor_CraftingMenu;

public class CraftingMenu extends RecipeBookMenu<CraftingInput, CraftingRecipe> implements TA_Accessor_CraftingMenu
{
	private final CraftingContainer craftSlots;
	private final ResultContainer resultSlots = new ResultContainer();
	private final ContainerLevelAccess access;

	public CraftingMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access)
	{
		super(null, containerId);
		this.access = access;
		this.craftSlots = new TransientCraftingContainer(this, 3, 3);
		this.addSlot(new ResultSlot(playerInventory.player, this.craftSlots, this.resultSlots, 0, 124, 35));
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 3; col++)
				this.addSlot(new Slot(this.craftSlots, col + row * 3, 30 + col * 18, 17 + row * 18));
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 9; col++)
				this.addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
		for (int col = 0; col < 9; col++)
			this.addSlot(new Slot(playerInventory, col, 8 + col * 18, 142));
	}

	@Override
	public CraftingContainer getCraftSlots()
	{
		return this.craftSlots;
	}

	@Override
	public ResultContainer getResultSlots()
	{
		return this.resultSlots;
	}

	/**
	 * On the server, the result slot shows what the level's first matching crafting recipe makes.
	 */
	@Override
	public void slotsChanged(Container container)
	{
		this.access.evaluate((level, pos) ->
		{
			if (level.isClientSide()) return null;
			CraftingInput input = this.craftSlots.asCraftInput();
			ItemStack result = level.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, input, level)
					.map(recipe -> recipe.value().assemble(input, level.registryAccess())).orElse(ItemStack.EMPTY);
			this.resultSlots.setItem(0, result);
			return null;
		});
	}

	/**
	 * The result goes to the inventory; grid and inventory stacks move between each other.
	 */
	@Override
	public ItemStack quickMoveStack(Player player, int index)
	{
		Slot slot = this.slots.get(index);
		if (!slot.hasItem()) return ItemStack.EMPTY;
		ItemStack stack = slot.getItem();
		ItemStack original = stack.copy();
		if (index == 0)
		{
			if (!this.moveItemStackTo(stack, 10, 46, true)) return ItemStack.EMPTY;
		}
		else if (index >= 10)
		{
			if (!this.moveItemStackTo(stack, 1, 10, false)) return ItemStack.EMPTY;
		}
		else if (!this.moveItemStackTo(stack, 10, 46, false)) return ItemStack.EMPTY;
		if (stack.isEmpty()) slot.setByPlayer(ItemStack.EMPTY);
		else slot.setChanged();
		if (index == 0) slot.onTake(player, original);
		return original;
	}

	@Override
	public boolean stillValid(Player player)
	{
		return true;
	}
}
