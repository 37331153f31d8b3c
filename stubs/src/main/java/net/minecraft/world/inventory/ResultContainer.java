/*
 * Stand-in for the Minecraft host class ResultContainer: the one-slot container of a crafting
 * result, remembering the recipe used for it. It holds only the members the mod calls.
 */
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;

public class ResultContainer implements Container
{
	private ItemStack item = ItemStack.EMPTY;
	@Nullable
	private RecipeHolder<?> recipeUsed;

	@Override
	public int getContainerSize()
	{
		return 1;
	}

	@Override
	public boolean isEmpty()
	{
		return this.item.isEmpty();
	}

	@Override
	public ItemStack getItem(int slot)
	{
		return this.item;
	}

	@Override
	public ItemStack removeItem(int slot, int amount)
	{
		return this.removeItemNoUpdate(slot);
	}

	@Override
	public ItemStack removeItemNoUpdate(int slot)
	{
		ItemStack stack = this.item;
		this.item = ItemStack.EMPTY;
		return stack;
	}

	@Override
	public void setItem(int slot, ItemStack stack)
	{
		this.item = stack;
	}

	@Override
	public void setChanged()
	{
	}

	@Override
	public boolean stillValid(Player player)
	{
		return true;
	}

	@Override
	public void clearContent()
	{
		this.item = ItemStack.EMPTY;
	}

	public void setRecipeUsed(@Nullable RecipeHolder<?> recipe)
	{
		this.recipeUsed = recipe;
	}

	@Nullable
	public RecipeHolder<?> getRecipeUsed()
	{
		return this.recipeUsed;
	}

	/**
	 * Records the recipe as used for the result; every recipe may be used in the stand-in, which
	 * has no limited crafting rule.
	 */
	public boolean setRecipeUsed(Level level, ServerPlayer player, RecipeHolder<?> recipe)
	{
		this.setRecipeUsed(recipe);
		return true;
	}
}
