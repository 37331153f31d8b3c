/*
 * The waterloggable wooden fence gate, with a nested cloud gate; both share one WATERLOGGED
 * property and handle waterlogging the same way. Placement marks the gate wet only in still
 * water, the fluid state reports still water, and neighbour updates keep the water ticking. The
 * cloud gate hands flammability, piston reaction, collision, walking, landing and entity contact
 * to CloudPresets. It opens only for players that CloudPresets says should collide with it. Only
 * wooden gates are instances of BlockFenceGate, so fuel checks on BlockFenceGate leave the cloud
 * gate out.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.terraqueous.api.cloud.CloudPresets;
import dallelin.terraqueous.api.cloud.ICloud;

public class BlockFenceGate extends FenceGateBlock implements SimpleWaterloggedBlock
{
	/**
	 * Both gate classes register this one property, so their states are queried the same way.
	 */
	protected static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

	public static final MapCodec<BlockFenceGate> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			WoodType.CODEC.fieldOf("wood_type").forGetter(block -> block.woodType),
			propertiesCodec()
			).apply(instance, BlockFenceGate::new));
	@Override
	public MapCodec<BlockFenceGate> codec() { return CODEC; }

	protected final WoodType woodType;

	protected BlockFenceGate(WoodType woodType, BlockBehaviour.Properties properties)
	{
		super(woodType, properties);
		this.woodType = woodType;
		// Starts dry. This only works because the builder override below has already added
		// WATERLOGGED during the parent constructor.
		this.registerDefaultState(this.defaultBlockState().setValue(WATERLOGGED, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
	{
		super.createBlockStateDefinition(builder);
		// The facing, open, powered and in-wall properties come from the parent, so it must be
		// called before this property is added.
		builder.add(WATERLOGGED);
	}

	@Override
	public FluidState getFluidState(BlockState state)
	{
		return getWaterloggedFluid(state, super.getFluidState(state));
	}

	@Override
	@Nullable
	public BlockState getStateForPlacement(BlockPlaceContext context)
	{
		return getWaterloggedPlacement(context, super.getStateForPlacement(context));
	}

	@Override
	public BlockState updateShape(BlockState state, Direction facing, BlockState facingState, LevelAccessor world, BlockPos currentPos, BlockPos facingPos)
	{
		tickWater(state, world, currentPos);
		return super.updateShape(state, facing, facingState, world, currentPos, facingPos);
	}

	/**
	 * A waterlogged gate reports a still water source. Otherwise it keeps the parent's fluid,
	 * which is normally none.
	 */
	private static FluidState getWaterloggedFluid(BlockState state, FluidState parentFluid)
	{
		return state.getValue(WATERLOGGED).booleanValue() ? Fluids.WATER.getSource(false) : parentFluid;
	}

	/**
	 * Only still water at the placement position waterlogs the gate. If the parent refused
	 * placement with null, that null is returned as is.
	 */
	@Nullable
	private static BlockState getWaterloggedPlacement(BlockPlaceContext context, @Nullable BlockState state)
	{
		return state != null ? state.setValue(WATERLOGGED, Boolean.valueOf(context.getLevel().getFluidState(context.getClickedPos()).getType() == Fluids.WATER)) : state;
	}

	/**
	 * Keeps water ticking after any neighbour change while waterlogged. The parent update then
	 * still recomputes the gate's own properties, such as its wall connection.
	 */
	private static void tickWater(BlockState state, LevelAccessor world, BlockPos currentPos)
	{
		if (state.getValue(WATERLOGGED).booleanValue()) world.scheduleTick(currentPos, Fluids.WATER, Fluids.WATER.getTickDelay(world));
	}

	/**
	 * An ordinary wooden gate, tinted by the colour passed in, that can also hold water.
	 */
	public static class Wood extends BlockFenceGate
	{
		public Wood(MapColor color, WoodType woodType)
		{
			// Burns in lava, with 2.0 hardness and 3.0 resistance; the wood type gives its sound.
			super(woodType, BlockBehaviour.Properties.of().mapColor(color).ignitedByLava().strength(2.0F, 3.0F));
		}
	}

	/**
	 * A fence gate made of cloud. Everything physical about it comes from CloudPresets.
	 */
	public static class Cloud extends FenceGateBlock implements ICloud, SimpleWaterloggedBlock
	{
		public static final MapCodec<FenceGateBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
				WoodType.CODEC.fieldOf("wood_type").forGetter(block -> ((Cloud) block).woodType),
				propertiesCodec()
				).apply(instance, Cloud::new));
		@Override
		public MapCodec<FenceGateBlock> codec() { return CODEC; }

		protected final WoodType woodType;

		public Cloud(MapColor color, WoodType woodType)
		{
			// Sets only hardness (1.0F) rather than separate hardness and resistance, over the
			// shared cloud properties.
			this(woodType, CloudPresets.properties(color).strength(1.0F));
		}

		/**
		 * Used by the codec, which already holds decoded properties.
		 */
		private Cloud(WoodType woodType, BlockBehaviour.Properties properties)
		{
			super(woodType, properties);
			this.woodType = woodType;
			this.registerDefaultState(this.defaultBlockState().setValue(WATERLOGGED, false));
		}

		@Override
		protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
		{
			super.createBlockStateDefinition(builder);
			builder.add(WATERLOGGED);
		}

		@Override
		public FluidState getFluidState(BlockState state)
		{
			// Uses the same waterlogging rule as the wooden gate.
			return getWaterloggedFluid(state, super.getFluidState(state));
		}

		@Override
		@Nullable
		public BlockState getStateForPlacement(BlockPlaceContext context)
		{
			return getWaterloggedPlacement(context, super.getStateForPlacement(context));
		}

		@Override
		public BlockState updateShape(BlockState state, Direction facing, BlockState facingState, LevelAccessor world, BlockPos currentPos, BlockPos facingPos)
		{
			tickWater(state, world, currentPos);
			return super.updateShape(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public boolean isFlammable(BlockState state, BlockGetter world, BlockPos pos, Direction face)
		{
			// Flammability and piston reaction come from the shared cloud presets rather than
			// per-block settings.
			return CloudPresets.isFlammable();
		}

		@Override
		public PushReaction getPistonPushReaction(BlockState state)
		{
			return CloudPresets.getPushReaction();
		}

		@Override
		public VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
		{
			// The shared empty context keeps the full parent shape. Any other context gets an
			// empty shape when CloudPresets decides this entity should not collide, so the entity
			// passes through the gate.
			if (context != CollisionContext.empty() && !CloudPresets.shouldCollide(state, world, pos, context)) return Shapes.empty();

			return super.getCollisionShape(state, world, pos, context);
		}

		@Override
		protected InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit)
		{
			// Players who would pass through the cloud cannot open or close the gate. They get
			// FAIL instead of the parent's toggle.
			if (CloudPresets.shouldCollide(state, world, pos, player)) return super.useWithoutItem(state, world, pos, player, hit);

			return InteractionResult.FAIL;
		}

		@Override
		public void stepOn(Level world, BlockPos pos, BlockState state, Entity entity)
		{
			// Walking on the gate, touching it and landing on it each go straight to the matching
			// cloud preset handler, so the gate behaves like other cloud blocks.
			CloudPresets.onEntityWalking(state, world, pos, entity);
		}

		@Override
		public void entityInside(BlockState state, Level world, BlockPos pos, Entity entity)
		{
			CloudPresets.onEntityCollision(state, world, pos, entity);
		}

		@Override
		public void fallOn(Level world, BlockState state, BlockPos pos, Entity entity, float fallDistance)
		{
			CloudPresets.onFallenUpon(state, world, pos, entity, fallDistance);
		}
	}
}
