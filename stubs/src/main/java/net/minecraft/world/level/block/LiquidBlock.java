/*
 * Stand-in for the Minecraft host class LiquidBlock: a block that holds a fluid's source. It holds
 * only the members the mod calls.
 */
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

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
	 * The source is taken (the block becomes air) and the bucket of its fluid is given.
	 */
	@Override
	public ItemStack pickupBlock(Player player, LevelAccessor level, BlockPos pos, BlockState state)
	{
		level.setBlock(pos, Blocks.AIR.defaultBlockState(), 11);
		for (Item item : BuiltInRegistries.ITEM)
			if (item instanceof BucketItem bucket && bucket.content == this.fluid) return new ItemStack(bucket);
		return ItemStack.EMPTY;
	}
}
