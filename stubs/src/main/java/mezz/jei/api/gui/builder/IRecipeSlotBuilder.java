/*
 * Stand-in for the JEI interface mezz.jei.api.gui.builder.IRecipeSlotBuilder: one placed slot,
 * given the ingredients it shows. It holds only the members the mod calls.
 */
package mezz.jei.api.gui.builder;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public interface IRecipeSlotBuilder
{
	IRecipeSlotBuilder addItemStacks(List<ItemStack> itemStacks);

	IRecipeSlotBuilder addItemStack(ItemStack itemStack);
}
