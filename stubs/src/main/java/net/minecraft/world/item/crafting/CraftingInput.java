/*
 * Stand-in for the Minecraft host class CraftingInput: the items of a crafting grid, trimmed to the
 * rows and columns that hold any. It holds only the members the mod calls.
 */
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class CraftingInput implements RecipeInput
{
	public static final CraftingInput EMPTY = new CraftingInput(0, 0, List.of());

	private final int width;
	private final int height;
	private final List<ItemStack> items;

	private CraftingInput(int width, int height, List<ItemStack> items)
	{
		this.width = width;
		this.height = height;
		this.items = items;
	}

	public static CraftingInput of(int width, int height, List<ItemStack> items)
	{
		return ofPositioned(width, height, items).input();
	}

	/**
	 * Trims the grid to the smallest box holding every item, and tells where that box sat.
	 */
	public static CraftingInput.Positioned ofPositioned(int width, int height, List<ItemStack> items)
	{
		int left = width, right = -1, top = height, bottom = -1;

		for (int row = 0; row < height; row++)
		{
			for (int col = 0; col < width; col++)
			{
				if (!items.get(col + row * width).isEmpty())
				{
					left = Math.min(left, col);
					right = Math.max(right, col);
					top = Math.min(top, row);
					bottom = Math.max(bottom, row);
				}
			}
		}

		if (right < 0) return Positioned.EMPTY;
		int newWidth = right - left + 1;
		int newHeight = bottom - top + 1;
		List<ItemStack> trimmed = new ArrayList<>(newWidth * newHeight);

		for (int row = top; row <= bottom; row++)
		{
			for (int col = left; col <= right; col++)
			{
				trimmed.add(items.get(col + row * width));
			}
		}

		return new Positioned(new CraftingInput(newWidth, newHeight, trimmed), left, top);
	}

	@Override
	public ItemStack getItem(int index)
	{
		return this.items.get(index);
	}

	public ItemStack getItem(int column, int row)
	{
		return this.items.get(column + row * this.width);
	}

	@Override
	public int size()
	{
		return this.items.size();
	}

	public int width()
	{
		return this.width;
	}

	public int height()
	{
		return this.height;
	}

	public List<ItemStack> items()
	{
		return this.items;
	}

	public record Positioned(CraftingInput input, int left, int top)
	{
		public static final Positioned EMPTY = new Positioned(CraftingInput.EMPTY, 0, 0);
	}
}
