/*
 * Stand-in for the Minecraft host interface CraftingContainer: a crafting grid of items, with its
 * width and height. It holds only the members the mod calls.
 */
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.StackedContentsCompatible;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;

public interface CraftingContainer extends Container, StackedContentsCompatible
{
	int getWidth();

	int getHeight();

	List<ItemStack> getItems();

	default CraftingInput asCraftInput()
	{
		return this.asPositionedCraftInput().input();
	}

	default CraftingInput.Positioned asPositionedCraftInput()
	{
		return CraftingInput.ofPositioned(this.getWidth(), this.getHeight(), this.getItems());
	}
}
