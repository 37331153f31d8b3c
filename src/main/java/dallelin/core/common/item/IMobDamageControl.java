package dallelin.core.common.item;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * An item that decides how the mobs it hits are hurt.
 */
public interface IMobDamageControl
{
	/**
	 * The damage source a hit on the target with this item deals.
	 */
	DamageSource getDamageSource(Player player, Entity target);

	/**
	 * Whether a hit with the stack sweeps: true or false decides, null leaves it to the usual
	 * sword rules.
	 */
	default Boolean preformSweepAttack(ItemStack stack, Player player, Entity target)
	{
		return null;
	}
}
