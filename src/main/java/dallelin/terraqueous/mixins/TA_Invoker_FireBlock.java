/*
 * Lets code cast a FireBlock to this interface and call its canSurvive check for a given state,
 * world and position through a Mixin invoker.
 */
package dallelin.terraqueous.mixins;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(FireBlock.class)
public interface TA_Invoker_FireBlock
{
	@Invoker("canSurvive")
	boolean invoke_canSurvive(BlockState state, LevelReader world, BlockPos pos);
}
