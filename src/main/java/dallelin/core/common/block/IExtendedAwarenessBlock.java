package dallelin.core.common.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.common.extensions.IBlockExtension;

/**
 * A block whose answers depend on more than its state: who picks it and where they aimed, and
 * whether plants may grow over it where it stands.
 */
public interface IExtendedAwarenessBlock extends IBlockExtension
{
	/**
	 * The stack a player gets by picking the block; the player may be null.
	 */
	ItemStack getPickBlock(BlockState state, LevelReader world, BlockPos pos, Player player, HitResult target);

	/**
	 * NeoForge asks the block for its pick-block stack here.
	 */
	@Override
	default ItemStack getCloneItemStack(BlockState state, HitResult target, LevelReader level, BlockPos pos, Player player)
	{
		return this.getPickBlock(state, level, pos, player, target);
	}

	/**
	 * Whether a spreading plant may cover the block; by default it may.
	 */
	default boolean shouldOvergrow(BlockState state, Level world, BlockPos pos)
	{
		return true;
	}
}
