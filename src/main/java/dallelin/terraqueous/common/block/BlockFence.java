/*
 * Holds two fence-like block variants. One is a wooden fence built from a map colour. The other is
 * a cloud wall whose flammability, push reaction, collision and entity callbacks are all delegated
 * to CloudPresets, so its behaviour follows whatever those shared presets decide.
 */
package dallelin.terraqueous.common.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.terraqueous.api.cloud.CloudPresets;
import dallelin.terraqueous.api.cloud.ICloud;

public class BlockFence
{
	public static class Wood extends FenceBlock
	{
		public Wood(MaterialColor color)
		{
			super(BlockBehaviour.Properties.m_60944_(Material.f_76320_, color).m_60913_(2F, 3F).m_60918_(SoundType.f_56736_));
		}
	}

	public static class Cloud extends WallBlock implements ICloud
	{
		public Cloud(MaterialColor color)
		{
			// Starts from the shared cloud properties for the given colour and sets a single
			// strength value of 1.
			super(CloudPresets.properties(color).m_60978_(1.0F));
		}

		@Override public boolean isFlammable(BlockState state, BlockGetter world, BlockPos pos, Direction face) { return CloudPresets.isFlammable(); }
		@Override public PushReaction m_5537_(BlockState state) { return CloudPresets.getPushReaction(); }
		/**
		 * Returns the normal wall shape when the context is the shared empty collision context or
		 * when CloudPresets allows collision for this context. Otherwise it returns an empty
		 * shape, so nothing collides with it.
		 */
		@Override public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) { return (context == CollisionContext.m_82749_() || CloudPresets.shouldCollide(state, world, pos, context)) ? super.m_5939_(state, world, pos, context) : Shapes.m_83040_(); }
		/**
		 * Walk, inside and fall events are forwarded unchanged to CloudPresets together with the
		 * state and position.
		 */
		@Override public void m_141947_(Level world, BlockPos pos, BlockState state, Entity entity) { CloudPresets.onEntityWalking(state, world, pos, entity); }
		@Override public void m_7892_(BlockState state, Level world, BlockPos pos, Entity entity) { CloudPresets.onEntityCollision(state, world, pos, entity); }
		@Override public void m_142072_(Level world, BlockState state, BlockPos pos, Entity entity, float fallDistance) { CloudPresets.onFallenUpon(state, world, pos, entity, fallDistance); }
	}
}
