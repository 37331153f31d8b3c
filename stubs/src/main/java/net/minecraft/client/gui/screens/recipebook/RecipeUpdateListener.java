/*
 * Stand-in for the Minecraft client interface RecipeUpdateListener: a screen with a recipe book that
 * is told when the known recipes change. It holds only the members the mod overrides.
 */
package net.minecraft.client.gui.screens.recipebook;

public interface RecipeUpdateListener
{
	void recipesUpdated();

	RecipeBookComponent getRecipeBookComponent();
}
