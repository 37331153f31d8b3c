/*
 * A column capital made of cloud material. It keeps the parent's shapes, facing and placement, but
 * builds its properties from CloudPresets with the given map colour. Flammability, push reaction,
 * collision and the walking, collision and fall callbacks all go to CloudPresets, so it behaves
 * like the other cloud blocks. As a LiquidBlockContainer it answers every fluid check with true
 * yet never changes anything when a fluid is offered.
 */
package dallelin.terraqueous.common.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.LiquidBlockContainer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.MaterialColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.terraqueous.api.cloud.CloudPresets;
import dallelin.terraqueous.api.cloud.ICloud;

public class BlockCloudColumnCapital extends BlockColumnCapital implements ICloud, LiquidBlockContainer
{
	public BlockCloudColumnCapital(MaterialColor materialColor)
	{
		super(CloudPresets.properties(materialColor));
	}

	@Override
	public boolean isFlammable(BlockState state, BlockGetter world, BlockPos pos, Direction face)
	{
		return CloudPresets.isFlammable();
	}

	@Override
	public PushReaction m_5537_(BlockState state)
	{
		return CloudPresets.getPushReaction();
	}

	@Override
	public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
	{
		// The parent's shape is returned when the context is the one CollisionContext.m_82749_()
		// yields, or when CloudPresets.shouldCollide accepts this state, position and context. Any
		// other context gets Shapes.m_83040_(), so whether an entity meets the cloud depends on
		// the preset's test.
		return context == CollisionContext.m_82749_() || CloudPresets.shouldCollide(state, world, pos, context) ? super.m_5939_(state, world, pos, context) : Shapes.m_83040_();
	}

	@Override
	public void m_141947_(Level world, BlockPos pos, BlockState state, Entity entity)
	{
		CloudPresets.onEntityWalking(state, world, pos, entity);
	}

	@Override
	public void m_7892_(BlockState state, Level world, BlockPos pos, Entity entity)
	{
		CloudPresets.onEntityCollision(state, world, pos, entity);
	}

	@Override
	public void m_142072_(Level world, BlockState state, BlockPos pos, Entity entity, float fallDistance)
	{
		CloudPresets.onFallenUpon(state, world, pos, entity, fallDistance);
	}

	@Override
	public boolean shouldCheckWeakPower(BlockState state, LevelReader world, BlockPos pos, Direction side)
	{
		return true;
	}

	@Override
	public boolean m_6044_(BlockGetter world, BlockPos pos, BlockState state, Fluid fluid)
	{
		// Every fluid is accepted, but m_7361_ below returns false and touches nothing, so a fluid
		// offered here leaves the state as it was.
		return true;
	}

	@Override
	public boolean m_7361_(LevelAccessor world, BlockPos pos, BlockState state, FluidState fluidState)
	{
		// Returns false for every fluid state without reading or writing the world.
		return false;
	}
}
