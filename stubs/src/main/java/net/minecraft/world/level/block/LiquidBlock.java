/*
 * Stand-in for the Minecraft host class LiquidBlock: a block that holds a fluid's source. It holds
 * only the members the mod calls.
 */
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.material.Fluids;

public class LiquidBlock extends Block implements BucketPickup
{
	private final FlowingFluid fluid;

	public LiquidBlock(FlowingFluid fluid, Properties properties)
	{
		super(properties);
		this.fluid = fluid;
	}

	@Override
	protected FluidState getFluidState(BlockState state)
	{
		return this.fluid.getSource(false);
	}

	/**
	 * A bucket takes the source out and is filled with it.
	 */
	@Override
	public ItemStack pickupBlock(Player player, LevelAccessor level, BlockPos pos, BlockState state)
	{
		level.setBlock(pos, Blocks.AIR.defaultBlockState(), 11);
		return new ItemStack(this.fluid == Fluids.WATER ? Items.WATER_BUCKET : Items.LAVA_BUCKET);
	}
}
