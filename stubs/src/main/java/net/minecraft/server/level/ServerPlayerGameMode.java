/*
 * Stand-in for the Minecraft host class ServerPlayerGameMode: how the server carries out what its
 * player does to blocks. It holds only a player's breaking of a block.
 */
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayerGameMode
{
	protected final ServerPlayer player;

	public ServerPlayerGameMode(ServerPlayer player)
	{
		this.player = player;
	}

	/**
	 * The player breaks the block: the block is told, the held item mines it, the block is removed
	 * and, when the player may harvest it, drops its loot for a copy of the held item.
	 */
	public boolean destroyBlock(BlockPos pos)
	{
		ServerLevel level = this.player.serverLevel();
		BlockState state = level.getBlockState(pos);
		if (state.isAir()) return false;
		BlockEntity blockEntity = level.getBlockEntity(pos);
		Block block = state.getBlock();
		block.playerWillDestroy(level, pos, state, this.player);
		ItemStack stack = this.player.getMainHandItem();
		ItemStack tool = stack.copy();
		boolean harvest = this.player.hasCorrectToolForDrops(state);
		stack.mineBlock(level, state, pos, this.player);
		boolean removed = level.removeBlock(pos, false);
		if (removed && harvest) block.playerDestroy(level, this.player, pos, state, blockEntity, tool);
		return true;
	}
}
