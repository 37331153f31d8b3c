/*
 * Stand-in for the JEI interface mezz.jei.api.helpers.IJeiHelpers: JEI's helpers for plugins. It
 * holds only the member the mod calls.
 */
package mezz.jei.api.helpers;

public interface IJeiHelpers
{
	IGuiHelper getGuiHelper();
}
