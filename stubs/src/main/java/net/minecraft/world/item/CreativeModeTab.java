/*
 * Stand-in for the Minecraft host class CreativeModeTab: the output a tab's items are put into and
 * the parameters the tab is built with. It holds only the members the mod calls.
 */
package net.minecraft.world.item;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab
{
	public interface Output
	{
		void accept(ItemStack stack, TabVisibility visibility);

		default void accept(ItemStack stack)
		{
			this.accept(stack, TabVisibility.PARENT_AND_SEARCH_TABS);
		}

		default void accept(ItemLike item)
		{
			this.accept(new ItemStack(item), TabVisibility.PARENT_AND_SEARCH_TABS);
		}
	}

	public record ItemDisplayParameters(boolean hasPermissions, HolderLookup.Provider holders)
	{
	}

	public enum TabVisibility
	{
		PARENT_AND_SEARCH_TABS,
		PARENT_TAB_ONLY,
		SEARCH_TAB_ONLY
	}
}
