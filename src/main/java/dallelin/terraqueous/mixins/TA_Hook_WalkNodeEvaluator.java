/*
 * Lets blocks implementing IMobControl choose the path type that walking mobs see at their
 * position. A null answer hands the decision back to vanilla getPathTypeFromState.
 */
package dallelin.terraqueous.mixins;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import dallelin.terraqueous.common.block.IMobControl;

@Mixin(WalkNodeEvaluator.class)
public class TA_Hook_WalkNodeEvaluator
{
	@Inject(method="getPathTypeFromState", at=@At(value="HEAD"), cancellable=true)
	private static void terraqueous_getPathTypeFromState(BlockGetter world, BlockPos pos, CallbackInfoReturnable<PathType> cir)
	{
		// The state is read from the world because the hooked method receives only the getter and
		// the position.
		BlockState state = world.getBlockState(pos);
		if (state.getBlock() instanceof IMobControl)
		{
			PathType type = ((IMobControl)state.getBlock()).getPathType(state, world, pos);
			// Null means no override, so the vanilla classification runs as it would for an
			// ordinary block.
			if (type != null)
			{
				cir.setReturnValue(type);
				cir.cancel();
			}
		}
	}
}
