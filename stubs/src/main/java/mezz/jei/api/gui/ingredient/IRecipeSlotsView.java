/*
 * Stand-in for the JEI interface mezz.jei.api.gui.ingredient.IRecipeSlotsView: the slots of a
 * recipe as laid out. It holds only the member the mod calls.
 */
package mezz.jei.api.gui.ingredient;

import java.util.List;

public interface IRecipeSlotsView
{
	List<IRecipeSlotView> getSlotViews();
}
