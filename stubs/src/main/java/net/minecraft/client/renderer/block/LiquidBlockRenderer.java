/*
 * Stand-in for the Minecraft host class LiquidBlockRenderer: draws fluids. It holds only the
 * methods the mod's mixin hooks; it draws nothing.
 */
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.Shapes;

public class LiquidBlockRenderer
{
	/**
	 * Whether the neighbour's shape hides the fluid's face of the given height on that side.
	 */
	private static boolean isFaceOccludedByState(BlockGetter level, Direction face, float height, BlockPos pos, BlockState state)
	{
		return state.canOcclude() && Shapes.blockOccudes(Shapes.box(0.0D, 0.0D, 0.0D, 1.0D, height, 1.0D), state.getOcclusionShape(level, pos), face);
	}

	public void tesselate(BlockAndTintGetter level, BlockPos pos, VertexConsumer buffer, BlockState blockState, FluidState fluidState)
	{
	}

	/**
	 * A source fills 8/9 of the block, as in the host; the stand-in knows no flowing levels.
	 */
	private float getHeight(BlockAndTintGetter level, Fluid fluid, BlockPos pos, BlockState blockState, FluidState fluidState)
	{
		return fluidState.getType() == fluid ? 0.8888889F : 0.0F;
	}
}
