package dallelin.terraqueous.common.crafting;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import dallelin.terraqueous.Roster;

public class CraftingHandler
{
	public static CraftingHandler INSTANCE = new CraftingHandler();

	public void onCrafting(ItemStack stack, Container craftMatrix)
	{
		// Crafting the unbaked talisman gives back one of each ingredient except the excluded item
		if (stack.m_41720_() == Roster.Items.UNBAKED_CLOUD_TALISMAN.get())
		for (byte i = 0; i < craftMatrix.m_6643_(); i++)
		{
			ItemStack entry = craftMatrix.m_8020_(i);
			// Adding one offsets the single item crafting removes, so each non-empty ingredient
			// slot keeps its count.
			if (!entry.m_41619_() && entry.m_41720_() != Items.f_42461_) entry.m_41769_(1);
		}
	}
}
