package dallelin.core.common.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;

/**
 * A block whose answers depend on more than its state: who picks it and where they aimed, and
 * whether plants may grow over it where it stands.
 */
public interface IExtendedAwarenessBlock
{
	/**
	 * The stack a player gets by picking the block; the player may be null.
	 */
	ItemStack getPickBlock(BlockState state, LevelReader world, BlockPos pos, Player player, HitResult target);

	/**
	 * Whether a spreading plant may cover the block; by default it may.
	 */
	default boolean shouldOvergrow(BlockState state, Level world, BlockPos pos)
	{
		return true;
	}
}
