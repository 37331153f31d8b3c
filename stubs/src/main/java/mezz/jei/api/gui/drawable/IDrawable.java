/*
 * Stand-in for the JEI interface mezz.jei.api.gui.drawable.IDrawable: a part of a texture that JEI
 * draws. The mod calls none of its members; JEI reads its size.
 */
package mezz.jei.api.gui.drawable;

public interface IDrawable
{
	int getWidth();

	int getHeight();
}
