/*
 * Lets code cast a CraftingMenu to this interface to read its private crafting grid container and
 * its result container through Mixin-generated getters.
 */
package dallelin.terraqueous.mixins;

import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.ResultContainer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(CraftingMenu.class)
public interface TA_Accessor_CraftingMenu
{
	@Accessor("craftSlots")
	public CraftingContainer getCraftSlots();

	@Accessor("resultSlots")
	public ResultContainer getResultSlots();
}
