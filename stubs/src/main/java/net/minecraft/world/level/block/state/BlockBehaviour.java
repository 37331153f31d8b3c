/*
 * Stand-in for the Minecraft host class BlockBehaviour: the overridable behaviour of a block with
 * the defaults the host gives, and its Properties. It holds only the members the mod calls or
 * overrides.
 */
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour
{
	protected final Properties properties;

	protected BlockBehaviour(Properties properties)
	{
		this.properties = properties;
	}

	public Properties properties()
	{
		return this.properties;
	}

	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context)
	{
		return Shapes.block();
	}

	protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context)
	{
		return this.properties.hasCollision ? this.getShape(state, level, pos, context) : Shapes.empty();
	}

	protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos)
	{
		return state;
	}

	protected FluidState getFluidState(BlockState state)
	{
		return Fluids.EMPTY.defaultFluidState();
	}

	protected BlockState rotate(BlockState state, Rotation rotation)
	{
		return state;
	}

	protected BlockState mirror(BlockState state, Mirror mirror)
	{
		return state;
	}

	public static class Properties
	{
		boolean hasCollision = true;
		boolean isAir;
		MapColor mapColor;

		public static Properties of()
		{
			return new Properties();
		}

		public Properties noCollission()
		{
			this.hasCollision = false;
			return this;
		}

		public Properties air()
		{
			this.isAir = true;
			return this;
		}

		public Properties mapColor(MapColor mapColor)
		{
			this.mapColor = mapColor;
			return this;
		}

		public boolean isAir()
		{
			return this.isAir;
		}

		boolean replaceable;

		public Properties replaceable()
		{
			this.replaceable = true;
			return this;
		}

		float destroyTime;

		float friction = 0.6F;

		boolean canOcclude = true;

		SoundType soundType = SoundType.STONE;

		public Properties strength(float strength)
		{
			this.destroyTime = strength;
			return this;
		}

		public Properties friction(float friction)
		{
			this.friction = friction;
			return this;
		}

		public Properties noOcclusion()
		{
			this.canOcclude = false;
			return this;
		}

		public Properties sound(SoundType soundType)
		{
			this.soundType = soundType;
			return this;
		}
	}

	protected RenderShape getRenderShape(BlockState state)
	{
		return RenderShape.MODEL;
	}

	protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos)
	{
		return true;
	}

	protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult)
	{
		return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
	}

	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult)
	{
		return InteractionResult.PASS;
	}
}
