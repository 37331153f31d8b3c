/*
 * Defines two carpet blocks built on WoolCarpetBlock: a yellow hay carpet set up entirely through
 * its property chain, and a dyed cloud carpet whose flammability, shape and entity contact
 * callbacks are all delegated to CloudPresets. The cloud variant keeps no state of its own and
 * forwards its arguments unchanged, so cloud behaviour is changed in CloudPresets rather than
 * here.
 */
package dallelin.terraqueous.common.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.WoolCarpetBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.terraqueous.api.cloud.CloudPresets;
import dallelin.terraqueous.api.cloud.ICloud;

public class BlockCarpet
{
	public static class Hay extends WoolCarpetBlock
	{
		public Hay()
		{
			// Both the DyeColor and the whole property chain are fixed here, so every Hay instance
			// is configured identically.
			super(DyeColor.YELLOW, BlockBehaviour.Properties.m_284310_()
					.m_284180_(MapColor.f_283915_)
					.m_278183_()
					.m_278166_(PushReaction.DESTROY)
					.m_60978_(0.3F)
					.m_60918_(SoundType.f_56740_)
			);
		}
	}

	public static class Cloud extends WoolCarpetBlock implements ICloud
	{
		public Cloud(DyeColor color)
		{
			// Starts from the shared CloudPresets.properties() and adds only m_60978_(0.3F), the
			// same value Hay uses, so every other property comes from the cloud preset.
			super(color, CloudPresets.properties()
					.m_60978_(0.3F)
			);
		}

		@Override
		public boolean isFlammable(BlockState state, BlockGetter world, BlockPos pos, Direction face)
		{
			return CloudPresets.isFlammable();
		}

		@Override
		public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
		{
			// The CollisionContext.m_82749_() comparison is checked first, so for that context the
			// inherited shape is always returned and shouldCollide is never consulted; for any
			// other context a false answer from shouldCollide swaps in Shapes.m_83040_().
			return context != CollisionContext.m_82749_() && !CloudPresets.shouldCollide(state, world, pos, context) ? Shapes.m_83040_() : super.m_5939_(state, world, pos, context);
		}

		@Override
		public void m_141947_(Level world, BlockPos pos, BlockState state, Entity entity)
		{
			CloudPresets.onEntityWalking(state, world, pos, entity);
		}

		@Override
		@SuppressWarnings("deprecation")
		public void m_7892_(BlockState state, Level world, BlockPos pos, Entity entity)
		{
			CloudPresets.onEntityCollision(state, world, pos, entity);
		}

		@Override
		public void m_142072_(Level world, BlockState state, BlockPos pos, Entity entity, float fallDistance)
		{
			CloudPresets.onFallenUpon(state, world, pos, entity, fallDistance);
		}
	}
}
