/*
 * Stand-in for the JEI interface mezz.jei.api.gui.drawable.IDrawableBuilder: builds a drawable from
 * a texture. It holds only the members the mod calls.
 */
package mezz.jei.api.gui.drawable;

public interface IDrawableBuilder
{
	IDrawableBuilder setTextureSize(int width, int height);

	IDrawable build();
}
