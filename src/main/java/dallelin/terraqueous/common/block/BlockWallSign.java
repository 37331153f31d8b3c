/*
 * Defines wall-mounted counterparts of the standing signs, split the same way into an
 * inherited-behaviour Wood variant and a CloudPresets-driven Cloud variant. Each constructor
 * receives the matching standing sign block and hands it to m_60916_ while its properties are
 * built. Both variants create the same TileEntitySign as the standing signs.
 */
package dallelin.terraqueous.common.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.terraqueous.api.cloud.CloudPresets;
import dallelin.terraqueous.api.cloud.ICloud;
import dallelin.terraqueous.common.tileentity.TileEntitySign;

public class BlockWallSign
{
	/**
	 * Unlike the other three sign classes, it names EntityBlock explicitly alongside its m_142194_
	 * override.
	 */
	public static class Wood extends WallSignBlock implements EntityBlock
	{
		public Wood(MaterialColor mapColor, Block postSign, WoodType woodType)
		{
			// postSign must already exist when this runs, because m_60916_ takes it during
			// property building. The other settings match the standing Wood sign.
			super(BlockBehaviour.Properties.m_60944_(Material.f_76320_, mapColor).m_60910_().m_60978_(1.0F).m_60918_(SoundType.f_56736_).m_60916_(postSign), woodType);
		}

		/**
		 * Returns a new TileEntitySign for the given position and state.
		 */
		@Override
		public BlockEntity m_142194_(BlockPos pos, BlockState state)
		{	return new TileEntitySign(pos,state);
		}
	}

	public static class Cloud extends WallSignBlock implements ICloud
	{
		public Cloud(MaterialColor mapColor, Block postSign, WoodType woodType)
		{
			// Uses the same CloudPresets base and 0.3F value as the standing Cloud sign, plus
			// m_60916_(postSign).
			super(CloudPresets.properties(mapColor).m_60910_().m_60978_(0.3F).m_60916_(postSign), woodType);
		}

		@Override
		public BlockEntity m_142194_(BlockPos pos, BlockState state)
		{	return new TileEntitySign(pos,state);
		}

		@Override
		public boolean isFlammable(BlockState state, BlockGetter level, BlockPos pos, Direction face)
		{	return CloudPresets.isFlammable();
		}

		/**
		 * Both cloud sign forms take their push reaction from CloudPresets, so they always agree.
		 */
		@Override
		public PushReaction m_5537_(BlockState state)
		{	return CloudPresets.getPushReaction();
		}

		/**
		 * Follows the same rule as the standing cloud sign. The m_82749_() instance, matched by
		 * identity, gets super's shape, while other contexts get Shapes.m_83040_() when
		 * shouldCollide is false. A change here should be mirrored there.
		 */
		@Override
		public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context)
		{	return (context != CollisionContext.m_82749_() && !CloudPresets.shouldCollide(state, level, pos, context)) ? Shapes.m_83040_() : super.m_5939_(state, level, pos, context);
		}

		/**
		 * The walking, collision and fall hooks forward straight to CloudPresets without calling
		 * super.
		 */
		@Override
		public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity)
		{	CloudPresets.onEntityWalking(state, level, pos, entity);
		}

		@Override
		public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity)
		{	CloudPresets.onEntityCollision(state, level, pos, entity);
		}

		/**
		 * The fall distance is passed on unchanged, so everything done on a fall is decided by
		 * CloudPresets.onFallenUpon.
		 */
		@Override
		public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float distance)
		{	CloudPresets.onFallenUpon(state, level, pos, entity, distance);
		}
	}
}
