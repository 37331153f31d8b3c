/*
 * Stand-in for the Curios record top.theillusivec4.curios.api.SlotResult: a stack found in a curio
 * slot, with that slot.
 */
package top.theillusivec4.curios.api;

import net.minecraft.world.item.ItemStack;

public record SlotResult(SlotContext slotContext, ItemStack stack)
{
}
