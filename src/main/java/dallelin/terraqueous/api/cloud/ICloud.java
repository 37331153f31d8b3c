package dallelin.terraqueous.api.cloud;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Marks a block as a cloud. CloudAPI asks an ICloud block itself whether a state is a cloud and
 * whether it can be kicked, instead of looking the block up by name.
 */
public interface ICloud
{
	/**
	 * Every state of a cloud block counts as a cloud unless the block says otherwise.
	 */
	default boolean isCloudBlock(BlockState state, BlockGetter world, BlockPos pos)
	{
		return true;
	}

	/**
	 * Kickable only while the state holds CloudAPI.KICKABLE set to true, as generated clouds do;
	 * blocks without that property are never kickable.
	 */
	default boolean isCloudKickable(BlockState state, BlockGetter world, BlockPos pos)
	{
		return CloudAPI.getKickable(state);
	}
}
