package dallelin.terraqueous.mixins;

import net.minecraft.core.NonNullList;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractContainerMenu.class)
public interface TA_Accessor_AbstractContainerMenu
{
	/**
	 * Returns the live per-slot sync lists of the menu: what was last sent to listeners and what
	 * the remote side is known to hold. Each has one entry per slot, so a menu that rebuilds its
	 * slots must empty them as well.
	 */
	@Accessor("lastSlots")
	public NonNullList<ItemStack> getLastSlots();

	@Accessor("remoteSlots")
	public NonNullList<ItemStack> getRemoteSlots();
}
