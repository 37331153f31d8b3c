/*
 * Stand-in for the JEI class mezz.jei.api.constants.VanillaTypes: the ingredient types of vanilla
 * objects. It holds only the member the mod reads.
 */
package mezz.jei.api.constants;

import net.minecraft.world.item.ItemStack;

import mezz.jei.api.ingredients.IIngredientType;

public final class VanillaTypes
{
	public static final IIngredientType<ItemStack> ITEM_STACK = () -> ItemStack.class;

	private VanillaTypes()
	{
	}
}
