package dallelin.core.common;

import net.minecraft.world.item.CreativeModeTab;

/**
 * An item that puts its own stacks, such as one per colour or mode, into a creative tab in place
 * of the single default stack.
 */
public interface ITabFiller
{
	void fillCreativeTab(CreativeModeTab.Output entries, CreativeModeTab.ItemDisplayParameters context);
}
