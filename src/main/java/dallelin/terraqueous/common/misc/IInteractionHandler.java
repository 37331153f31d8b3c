/*
 * Gives blocks optional hooks for entity collision and suspicious stew effects. The defaults mean
 * no handling: false, a null effect and a duration of -1.
 */
package dallelin.terraqueous.common.misc;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.potion.Effect;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IInteractionHandler
{
	default boolean onEntityCollision(BlockState state, World world, BlockPos pos, Entity entityIn)
	{
		return false;
	}

	default Effect getStewEffect(Block block)
	{
		return null;
	}

	default int getStewEffectDuration(Block block)
	{
		return -1;
	}
}
