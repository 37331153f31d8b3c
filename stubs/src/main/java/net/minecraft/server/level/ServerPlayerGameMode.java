/*
 * Stand-in for the Minecraft host class ServerPlayerGameMode: how the server carries out what its
 * player does to blocks, in NeoForge's order. It holds only a player's breaking of a block, use
 * of an item on one and use of an item.
 */
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

public class ServerPlayerGameMode
{
	protected final ServerPlayer player;

	public ServerPlayerGameMode(ServerPlayer player)
	{
		this.player = player;
	}

	/**
	 * The player breaks the block: NeoForge's break event may keep it and the block is told; in
	 * creative it is removed, otherwise the held item mines it first, then it is removed and, when
	 * that removed it and the player may harvest it, drops its loot for a copy of the held item.
	 */
	public boolean destroyBlock(BlockPos pos)
	{
		ServerLevel level = this.player.serverLevel();
		BlockState state = level.getBlockState(pos);
		if (state.isAir()) return false;
		if (NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, this.player)).isCanceled()) return false;
		BlockEntity blockEntity = level.getBlockEntity(pos);
		Block block = state.getBlock();
		block.playerWillDestroy(level, pos, state, this.player);
		if (this.player.getAbilities().instabuild)
		{
			level.removeBlock(pos, false);
			return true;
		}
		ItemStack stack = this.player.getMainHandItem();
		ItemStack tool = stack.copy();
		boolean harvest = this.player.hasCorrectToolForDrops(state);
		stack.mineBlock(level, state, pos, this.player);
		if (level.removeBlock(pos, false) && harvest) block.playerDestroy(level, this.player, pos, state, blockEntity, tool);
		return true;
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

	/**
	 * NeoForge's right-click event, then the item's use; the stack the use leaves is put in the
	 * hand, an empty hand when used up. Cooldowns and creative mode's keeping of the count are left
	 * out.
	 */
	public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand)
	{
		PlayerInteractEvent.RightClickItem event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand));
		if (event.isCanceled()) return event.getCancellationResult();
		InteractionResultHolder<ItemStack> result = stack.use(level, player, hand);
		ItemStack left = result.getObject();
		if (left != stack) player.setItemInHand(hand, left);
		if (left.isEmpty()) player.setItemInHand(hand, ItemStack.EMPTY);
		return result.getResult();
	}
}
