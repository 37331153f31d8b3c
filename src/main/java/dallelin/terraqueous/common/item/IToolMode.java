/*
 * Lets an item step its mode; next picks the direction of the step.
 */
package dallelin.terraqueous.common.item;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

public interface IToolMode
{
	boolean changeMode(PlayerEntity player, ItemStack stack, boolean next);
}
