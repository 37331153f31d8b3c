/*
 * Stand-in for the Minecraft host interface SimpleWaterloggedBlock. It holds only the members the
 * mod calls.
 */
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import java.util.Optional;
import net.minecraft.sounds.SoundEvent;

public interface SimpleWaterloggedBlock
{

	/**
	 * Water can be placed into the block while it holds none.
	 */
	default boolean canPlaceLiquid(Player player, BlockGetter level, BlockPos pos, BlockState state, Fluid fluid)
	{
		return fluid == Fluids.WATER && !state.getValue(BlockStateProperties.WATERLOGGED);
	}

	default boolean placeLiquid(LevelAccessor level, BlockPos pos, BlockState state, FluidState fluidState)
	{
		if (state.getValue(BlockStateProperties.WATERLOGGED) || fluidState.getType() != Fluids.WATER) return false;
		// Minecraft sets this only off the client and schedules a fluid tick; the stub does
		// neither.
		level.setBlock(pos, state.setValue(BlockStateProperties.WATERLOGGED, true), 3);
		return true;
	}

	default ItemStack pickupBlock(Player player, LevelAccessor level, BlockPos pos, BlockState state)
	{
		if (!state.getValue(BlockStateProperties.WATERLOGGED)) return ItemStack.EMPTY;
		level.setBlock(pos, state.setValue(BlockStateProperties.WATERLOGGED, false), 3);
		return new ItemStack(Items.WATER_BUCKET);
	}

	default Optional<SoundEvent> getPickupSound()
	{
		// Minecraft gives water's bucket fill sound; the stub gives none.
		return Optional.empty();
	}
}
