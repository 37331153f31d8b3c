/*
 * Stand-in for the Minecraft host class LiquidBlock: a block that holds a fluid's source. It holds
 * only the members the mod calls.
 */
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;

public class LiquidBlock extends Block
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
}
