/*
 * The wooden fence, with a nested cloud fence. The wooden fence is built from a map colour. The
 * cloud fence is a cloud wall whose flammability, push reaction, collision and entity callbacks
 * are all delegated to CloudPresets, so its behaviour follows whatever those shared presets
 * decide. Only wooden fences are instances of BlockFence, so fuel checks on BlockFence leave the
 * cloud fence out.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;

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
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.terraqueous.api.cloud.CloudPresets;
import dallelin.terraqueous.api.cloud.ICloud;

public class BlockFence extends FenceBlock
{
	public static final MapCodec<BlockFence> CODEC = simpleCodec(BlockFence::new);
	@Override
	public MapCodec<BlockFence> codec() { return CODEC; }

	protected BlockFence(BlockBehaviour.Properties properties)
	{
		super(properties);
	}

	public static class Wood extends BlockFence
	{
		public Wood(MapColor color)
		{
			// Burns in lava like the vanilla wooden fences.
			super(BlockBehaviour.Properties.of().mapColor(color).ignitedByLava().strength(2F, 3F).sound(SoundType.WOOD));
		}
	}

	public static class Cloud extends WallBlock implements ICloud
	{
		public static final MapCodec<WallBlock> CODEC = simpleCodec(Cloud::new);
		@Override
		public MapCodec<WallBlock> codec() { return CODEC; }

		public Cloud(MapColor color)
		{
			// Starts from the shared cloud properties for the given colour and sets a single
			// strength value of 1.
			this(CloudPresets.properties(color).strength(1.0F));
		}

		/**
		 * Used by the codec, which already holds decoded properties.
		 */
		private Cloud(BlockBehaviour.Properties properties)
		{
			super(properties);
		}

		@Override public boolean isFlammable(BlockState state, BlockGetter world, BlockPos pos, Direction face) { return CloudPresets.isFlammable(); }
		@Override public PushReaction getPistonPushReaction(BlockState state) { return CloudPresets.getPushReaction(); }
		/**
		 * Returns the normal wall shape when the context is the shared empty collision context or
		 * when CloudPresets allows collision for this context. Otherwise it returns an empty
		 * shape, so nothing collides with it.
		 */
		@Override public VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) { return (context == CollisionContext.empty() || CloudPresets.shouldCollide(state, world, pos, context)) ? super.getCollisionShape(state, world, pos, context) : Shapes.empty(); }
		/**
		 * Walk, inside and fall events are forwarded unchanged to CloudPresets together with the
		 * state and position.
		 */
		@Override public void stepOn(Level world, BlockPos pos, BlockState state, Entity entity) { CloudPresets.onEntityWalking(state, world, pos, entity); }
		@Override public void entityInside(BlockState state, Level world, BlockPos pos, Entity entity) { CloudPresets.onEntityCollision(state, world, pos, entity); }
		@Override public void fallOn(Level world, BlockState state, BlockPos pos, Entity entity, float fallDistance) { CloudPresets.onFallenUpon(state, world, pos, entity, fallDistance); }
	}
}
