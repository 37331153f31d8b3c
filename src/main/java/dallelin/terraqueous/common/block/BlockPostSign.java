/*
 * Defines two standing-sign blocks that share TileEntitySign as their block entity. Wood keeps the
 * inherited StandingSignBlock behaviour. Cloud takes its properties, flammability, push reaction
 * and entity handling from CloudPresets.
 */
package dallelin.terraqueous.common.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StandingSignBlock;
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

public class BlockPostSign
{
	public static class Wood extends StandingSignBlock
	{
		public Wood(MaterialColor mapColor, WoodType woodType)
		{
			// Only the map color is chosen by the caller. The material, the 1.0F value and the
			// sound type are fixed here.
			super(BlockBehaviour.Properties.m_60944_(Material.f_76320_, mapColor).m_60910_().m_60978_(1.0F).m_60918_(SoundType.f_56736_), woodType);
		}

		/**
		 * Every placement gets a fresh TileEntitySign rather than the superclass's block entity.
		 */
		@Override
		public BlockEntity m_142194_(BlockPos pos, BlockState state)
		{	return new TileEntitySign(pos,state);
		}
	}

	public static class Cloud extends StandingSignBlock implements ICloud
	{
		public Cloud(MaterialColor mapColor, WoodType woodType)
		{
			// Material and sound come from CloudPresets.properties. Only m_60910_ and the lower
			// 0.3F value are added here.
			super(CloudPresets.properties(mapColor).m_60910_().m_60978_(0.3F), woodType);
		}

		@Override
		public BlockEntity m_142194_(BlockPos pos, BlockState state)
		{	return new TileEntitySign(pos,state);
		}

		/**
		 * The result is fixed by CloudPresets and ignores state, position and face.
		 */
		@Override
		public boolean isFlammable(BlockState state, BlockGetter level, BlockPos pos, Direction face)
		{	return CloudPresets.isFlammable();
		}

		@Override
		public PushReaction m_5537_(BlockState state)
		{	return CloudPresets.getPushReaction();
		}

		/**
		 * The context is compared by identity, so only the CollisionContext.m_82749_() instance is
		 * sure to get super's shape. Any other context gets Shapes.m_83040_() whenever
		 * shouldCollide is false.
		 */
		@Override
		public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context)
		{	return (context != CollisionContext.m_82749_() && !CloudPresets.shouldCollide(state, level, pos, context)) ? Shapes.m_83040_() : super.m_5939_(state, level, pos, context);
		}

		/**
		 * These three hooks replace the superclass behaviour without calling super. They reorder
		 * the arguments to CloudPresets' state, level, pos order.
		 */
		@Override
		public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity)
		{	CloudPresets.onEntityWalking(state, level, pos, entity);
		}

		@Override
		public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity)
		{	CloudPresets.onEntityCollision(state, level, pos, entity);
		}

		@Override
		public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float distance)
		{	CloudPresets.onFallenUpon(state, level, pos, entity, distance);
		}
	}
}
