package dallelin.core.common.rgb16;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * A dye used on an IRGB16_Block recolours it: NeoForge's right-click on a block, before the
 * block's own use. One dye is used up unless the player is in creative.
 */
@EventBusSubscriber
public class RGB16DyeHandler
{
	@SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event)
	{
		ItemStack stack = event.getItemStack();
		BlockState state = event.getLevel().getBlockState(event.getPos());

		if (stack.getItem() instanceof DyeItem dye && state.getBlock() instanceof IRGB16_Block block
				&& block.recolorBlock(state, event.getLevel(), event.getPos(), event.getEntity(), event.getHand(), event.getFace(), event.getHitVec().getLocation(), dye.getDyeColor().getName()))
		{
			if (!event.getEntity().getAbilities().instabuild) stack.shrink(1);
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.SUCCESS);
		}
	}
}
