/*
 * Stand-in for the Minecraft host class CustomRecipe: a crafting recipe worked out in code rather
 * than read from a pattern. It holds only the members the mod calls or overrides.
 */
package net.minecraft.world.item.crafting;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;

public abstract class CustomRecipe implements CraftingRecipe
{
	private final CraftingBookCategory category;

	public CustomRecipe(CraftingBookCategory category)
	{
		this.category = category;
	}

	public CraftingBookCategory category()
	{
		return this.category;
	}

	@Override
	public ItemStack getResultItem(HolderLookup.Provider registries)
	{
		return ItemStack.EMPTY;
	}

	public abstract boolean canCraftInDimensions(int width, int height);

	public abstract RecipeSerializer<?> getSerializer();
}
