/*
 * Stand-in for the JEI interface mezz.jei.api.helpers.IGuiHelper: makes drawables for categories.
 * It holds only the members the mod calls.
 */
package mezz.jei.api.helpers;

import net.minecraft.resources.ResourceLocation;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableBuilder;

public interface IGuiHelper
{
	IDrawable createDrawable(ResourceLocation resourceLocation, int u, int v, int width, int height);

	IDrawableBuilder drawableBuilder(ResourceLocation resourceLocation, int u, int v, int width, int height);
}
