/*
 * Stand-in for the Minecraft host class ServerPlayerGameMode: what the server does when its
 * player uses an item on a block, in NeoForge's order. It holds only the members the mod's items
 * and blocks are reached through.
 */
package net.minecraft.server.level;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayerGameMode
{
	protected final ServerPlayer player;

	public ServerPlayerGameMode(ServerPlayer player)
	{
		this.player = player;
	}

	/**
	 * The right-click event, then the item's onItemUseFirst, then the block's use with and without
	 * the item (skipped while sneaking with something in hand), then the item's own use.
	 */
	public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hitResult)
	{
		PlayerInteractEvent.RightClickBlock event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, hitResult.getBlockPos(), hitResult));
		if (event.isCanceled()) return event.getCancellationResult();
		UseOnContext context = new UseOnContext(level, player, hand, stack, hitResult);
		InteractionResult first = stack.onItemUseFirst(context);
		if (first != InteractionResult.PASS) return first;
		BlockState state = level.getBlockState(hitResult.getBlockPos());
		boolean bypass = player.isShiftKeyDown() && (!player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty());
		if (!bypass)
		{
			ItemInteractionResult result = state.useItemOn(stack, level, player, hand, hitResult);
			if (result.consumesAction()) return result.result();
			if (result == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND)
			{
				InteractionResult used = state.useWithoutItem(level, player, hitResult);
				if (used.consumesAction()) return used;
			}
		}
		return stack.isEmpty() ? InteractionResult.PASS : stack.useOn(context);
	}
}
