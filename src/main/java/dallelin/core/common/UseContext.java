package dallelin.core.common;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A use-on-block context for a stack other than the one in the player's hand, as when one item
 * uses another item's behaviour on a block it picks itself.
 */
public class UseContext extends UseOnContext
{
	public UseContext(Level world, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult)
	{
		super(world, player, hand, stack, hitResult);
	}
}
