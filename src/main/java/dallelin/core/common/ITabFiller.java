package dallelin.core.common;

import net.minecraft.world.item.CreativeModeTab;

/**
 * An item that lists its own stacks in a creative tab, for example one per mode or colour,
 * instead of its plain default stack.
 */
public interface ITabFiller
{
	void fillCreativeTab(CreativeModeTab.Output entries, CreativeModeTab.ItemDisplayParameters context);
}
