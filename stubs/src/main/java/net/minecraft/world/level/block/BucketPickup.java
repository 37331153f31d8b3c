/*
 * Stand-in for the Minecraft host interface BucketPickup: a block a bucket takes fluid from. It
 * holds only the members the mod calls.
 */
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public interface BucketPickup
{
	/**
	 * Takes the fluid out of the block and gives the filled bucket, or an empty stack.
	 */
	ItemStack pickupBlock(Player player, LevelAccessor level, BlockPos pos, BlockState state);
}
