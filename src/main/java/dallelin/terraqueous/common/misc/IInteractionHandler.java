/*
 * Gives blocks optional hooks for entity collision and suspicious stew effects. The defaults mean
 * no handling: false, a null effect and a duration of -1.
 */
package dallelin.terraqueous.common.misc;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public interface IInteractionHandler
{
	default boolean onEntityCollision(BlockState state, Level world, BlockPos pos, Entity entityIn)
	{
		return false;
	}

	default Holder<MobEffect> getStewEffect(Block block)
	{
		return null;
	}

	default int getStewEffectDuration(Block block)
	{
		return -1;
	}
}
