/*
 * Crafting view of a craft bench's ghost matrix: a 3 by 3 CraftingContainer whose slots are the
 * matrix's own, so the recipe lookups and the crafting result slot read the pattern directly.
 * Every change goes through the matrix, which keeps one item per cell.
 */
package dallelin.terraqueous.common.inventory;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;

import dallelin.terraqueous.common.tileentity.TileEntityCraftBench;

public class GhostMatrixCrafting implements CraftingContainer
{
	private final TileEntityCraftBench.GhostMatrix matrix;

	public GhostMatrixCrafting(TileEntityCraftBench.GhostMatrix matrix)
	{
		this.matrix = matrix;
	}

	@Override
	public int getWidth()
	{
		return 3;
	}

	@Override
	public int getHeight()
	{
		return 3;
	}

	@Override
	public List<ItemStack> getItems()
	{
		// A copy of the cells, in row order; changing the list does not change the matrix.
		return Arrays.asList(this.matrix.getContents().clone());
	}

	@Override
	public void fillStackedContents(StackedContents contents)
	{
		for (ItemStack stack : this.matrix.getContents()) contents.accountSimpleStack(stack);
	}

	@Override
	public int getContainerSize()
	{
		return this.matrix.getContainerSize();
	}

	@Override
	public boolean isEmpty()
	{
		return this.matrix.isEmpty();
	}

	@Override
	public ItemStack getItem(int slot)
	{
		return this.matrix.getItem(slot);
	}

	@Override
	public ItemStack removeItem(int slot, int amount)
	{
		return this.matrix.removeItem(slot, amount);
	}

	@Override
	public ItemStack removeItemNoUpdate(int slot)
	{
		return this.matrix.removeItemNoUpdate(slot);
	}

	@Override
	public void setItem(int slot, ItemStack stack)
	{
		this.matrix.setItem(slot, stack);
	}

	@Override
	public int getMaxStackSize()
	{
		return this.matrix.getMaxStackSize();
	}

	@Override
	public void setChanged()
	{
		this.matrix.setChanged();
	}

	@Override
	public boolean stillValid(Player player)
	{
		return this.matrix.stillValid(player);
	}

	@Override
	public void clearContent()
	{
		this.matrix.clearContent();
	}
}
