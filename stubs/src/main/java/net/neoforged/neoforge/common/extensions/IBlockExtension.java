/*
 * Stand-in for the NeoForge interface IBlockExtension, which the host's Block implements: the block
 * hooks NeoForge calls. It holds only the members the mod calls or overrides.
 */
package net.neoforged.neoforge.common.extensions;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;

public interface IBlockExtension
{
	/**
	 * The stack a player picks from the block, by default that of getCloneItemStack.
	 */
	default ItemStack getCloneItemStack(BlockState state, HitResult target, LevelReader level, BlockPos pos, Player player)
	{
		return ((Block) this).getCloneItemStack(level, pos, state);
	}

	/**
	 * The experience the block drops when the entity breaks it with the tool; none by default.
	 */
	default int getExpDrop(BlockState state, LevelAccessor level, BlockPos pos, BlockEntity blockEntity, Entity breaker, ItemStack tool)
	{
		return 0;
	}
}
