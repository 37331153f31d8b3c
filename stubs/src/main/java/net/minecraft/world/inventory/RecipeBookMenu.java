/*
 * Stand-in for the Minecraft host class RecipeBookMenu: a menu the recipe book can fill, for recipes
 * of input type I and recipe type R. It holds only the members the mod calls.
 */
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

public abstract class RecipeBookMenu<I, R> extends AbstractContainerMenu
{
	public RecipeBookMenu(@Nullable MenuType<?> menuType, int containerId)
	{
		super(menuType, containerId);
	}
}
