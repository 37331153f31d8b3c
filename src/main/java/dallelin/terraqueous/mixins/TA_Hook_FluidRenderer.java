/*
 * Changes how LiquidBlockRenderer draws fluid next to cloud and planter blocks. The static
 * occlusion hook decides whether a neighbouring state hides a fluid face. The tesselate hook
 * records the block state being drawn in a thread-local, and the height hook reads it back, so
 * fluid inside a planter gets a fixed surface height. The thread-local is set at the start of each
 * tesselate call and is never cleared, so the height hook sees the state from the latest tesselate
 * on that thread.
 */
package dallelin.terraqueous.mixins;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.block.LiquidBlockRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import dallelin.terraqueous.api.cloud.ICloud;
import dallelin.terraqueous.common.block.BlockPlanter;

@Mixin(LiquidBlockRenderer.class)
public class TA_Hook_FluidRenderer
{
	@Inject(method="isFaceOccludedByState", at=@At("HEAD"), cancellable=true)
	private static void terraqueous_customFaceOcclusion(BlockGetter world, Direction direction, float height, BlockPos pos, BlockState state, CallbackInfoReturnable<Boolean> cir)
	{
		// A non-occluding cloud is tested by shape: a box from the floor up to the fluid height is
		// compared with the cloud's occlusion shape on the given side.
		if (!state.canOcclude() && state.getBlock() instanceof ICloud)
		{
			// The height argument is in blocks, from 0 to 1, so this box covers exactly the
			// fluid's filled volume.
			VoxelShape shape1 = Shapes.box(0D, 0D, 0D, 1D, height, 1D);
			VoxelShape shape2 = state.getOcclusionShape(world, pos);
			cir.setReturnValue(Shapes.blockOccudes(shape1, shape2, direction));
			cir.cancel();
		}

		// Planters hide every side face and the bottom face of adjacent fluid; the UP face still
		// falls through to vanilla.
		if (direction != Direction.UP && state.getBlock() instanceof BlockPlanter)
		{
			cir.setReturnValue(true);
			cir.cancel();
		}
	}

	// Block state currently being tessellated, read by the fluid height hook
	@Unique
	private final ThreadLocal<BlockState> TESSELLATING_BLOCK = new ThreadLocal<>();

	/**
	 * This runs at the head of tesselate, before tesselate calls getHeight, so the height hook
	 * below can see which block state is being drawn.
	 */
	@Inject(method="tesselate", at=@At("HEAD"))
	private void terraqueous_captureBlockState(BlockAndTintGetter world, BlockPos pos, VertexConsumer buffer, BlockState state, FluidState fluidState, CallbackInfo ci)
	{
		TESSELLATING_BLOCK.set(state);
	}

	@Inject(method="getHeight(Lnet/minecraft/world/level/BlockAndTintGetter;Lnet/minecraft/world/level/material/Fluid;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/world/level/material/FluidState;)F", at=@At("HEAD"), cancellable=true)
	private void terraqueous_setPlanterFluidHeight(BlockAndTintGetter world, Fluid fluid, BlockPos pos, BlockState state, FluidState fluidState, CallbackInfoReturnable<Float> cir)
	{
		// The null check covers getHeight calls on a thread where tesselate has not yet run.
		if (TESSELLATING_BLOCK.get() != null && TESSELLATING_BLOCK.get().getBlock() instanceof BlockPlanter)
		{
			// 0.9375 is 15/16 of a block, so the fluid surface inside a planter sits one sixteenth
			// below the top.
			cir.setReturnValue(0.9375F);
			cir.cancel();
		}
	}
}
