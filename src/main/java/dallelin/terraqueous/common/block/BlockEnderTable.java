/*
 * Defines a waterloggable enchanting-table variant whose block entity is a TileEntityEnderTable
 * and whose menu comes from ContainerProviders.EnderTable. Waterlogging works through one boolean
 * state property. Placement sets it, the fluid state reads it, and neighbour updates keep water
 * ticking while it is set. Right-click and the container-provider lookup both depend on a
 * TileEntityEnderTable being present at the position. A client-only display tick scans a ring
 * around the table and sends particles from blocks that give an enchanting power bonus.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EnchantingTableBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

import dallelin.core.platform.Services;
import dallelin.terraqueous.common.inventory.ContainerProviders;
import dallelin.terraqueous.common.tileentity.TileEntityEnderTable;

public class BlockEnderTable extends EnchantingTableBlock implements SimpleWaterloggedBlock
{
	public static final MapCodec<EnchantingTableBlock> CODEC = simpleCodec(properties -> new BlockEnderTable());

	/**
	 * The shared block-state property that every waterlogging step below reads or writes.
	 */
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

	public BlockEnderTable()
	{
		// Mined with a pickaxe (the correct tool is needed for drops), with 5.0 hardness and
		// 1200 blast resistance.
		super(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_RED)
				.strength(5.0F, 1200.0F)
				.sound(SoundType.STONE)
				.requiresCorrectToolForDrops());
		// The default state starts dry. The property is already part of the state container
		// because the parent constructor builds it through the builder override below.
		this.registerDefaultState(this.stateDefinition.any().setValue(WATERLOGGED, false));
	}

	@Override
	public MapCodec<EnchantingTableBlock> codec()
	{
		return CODEC;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
	{
		// The parent's properties are registered first so they stay part of the state alongside
		// WATERLOGGED.
		super.createBlockStateDefinition(builder);
		builder.add(WATERLOGGED);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state)
	{
		return new TileEntityEnderTable(pos, state);
	}

	@Override
	protected FluidState getFluidState(BlockState state)
	{
		// A waterlogged table reports still water, so it renders and behaves as a water source.
		// Otherwise it defers to the parent, which normally means no fluid.
		return state.getValue(WATERLOGGED).booleanValue() ? Fluids.WATER.getSource(false) : super.getFluidState(state);
	}

	@Override
	@Nullable
	public BlockState getStateForPlacement(BlockPlaceContext context)
	{
		BlockState state = super.getStateForPlacement(context);
		// The block is waterlogged only when the fluid at the target position is exactly still
		// water. Flowing water counts as a different fluid and leaves it dry. A null parent result
		// cancels the placement and is passed through unchanged.
		return state != null ? state.setValue(WATERLOGGED, Boolean.valueOf(context.getLevel().getFluidState(context.getClickedPos()).getType() == Fluids.WATER)) : state;
	}

	@Override
	protected BlockState updateShape(BlockState state, Direction facing, BlockState facingState, LevelAccessor world, BlockPos currentPos, BlockPos facingPos)
	{
		// While waterlogged, a water tick is scheduled at this position on every neighbour change
		// so the contained water can keep spreading.
		if (state.getValue(WATERLOGGED).booleanValue()) world.scheduleTick(currentPos, Fluids.WATER, Fluids.WATER.getTickDelay(world));
		return super.updateShape(state, facing, facingState, world, currentPos, facingPos);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit)
	{
		BlockEntity tile = world.getBlockEntity(pos);
		if (tile instanceof TileEntityEnderTable)
		{
			// The menu only opens for a server-side player. The client still returns SUCCESS so
			// the click counts as handled on both sides.
			if (player instanceof ServerPlayer) Services.COMMON.openMenu(player, new ContainerProviders.EnderTable((TileEntityEnderTable) tile));
			return InteractionResult.SUCCESS;
		}
		else
			return InteractionResult.PASS;
	}

	@Override
	@Nullable
	protected MenuProvider getMenuProvider(BlockState state, Level world, BlockPos pos)
	{
		BlockEntity tile = world.getBlockEntity(pos);
		// Returns null when the block entity is missing or of another type, so no menu can be
		// offered for it.
		return tile instanceof TileEntityEnderTable ? new ContainerProviders.EnderTable((TileEntityEnderTable) tile) : null;
	}

	@Override
	public void animateTick(BlockState state, Level world, BlockPos pos, RandomSource rand)
	{
		// Scans a 5x5 square of horizontal offsets, two layers high (sY 0 and 1), around the
		// table.
		for (int sX = -2; sX <= 2; sX++)
		{
			for (int sZ = -2; sZ <= 2; sZ++)
			{
				// Skips the inner cells so only the outer ring at distance 2 is scanned. For
				// example, sX = 0 processes sZ = -2 and then jumps straight to sZ = 2, which gives
				// 16 ring cells in all.
				if (sX > -2 && sX < 2 && sZ == -1) sZ = 2;

				// Each ring cell has a 1 in 16 chance per display tick of emitting anything.
				if (rand.nextInt(16) == 0)
				{
					for (int sY = 0; sY <= 1; sY++)
					{
						BlockPos sPos = pos.offset(sX, sY, sZ);

						if (world.getBlockState(sPos).getEnchantPowerBonus(world, sPos) > 0)
						{
							// Integer halving finds the cell between table and source. For
							// example, sX = -2, sZ = 1 checks offset (-1, 0, 0). If that cell is
							// not air, the break ends the height loop for this cell.
							if (!world.isEmptyBlock(pos.offset(sX / 2, 0, sZ / 2))) break;

							// One call in four uses the first particle type and the rest use the
							// second. Both start half a block above the table's centre, two blocks
							// up, and are given a velocity roughly equal to the offset to the
							// source block plus jitter.
							if (rand.nextInt(4) == 0)
								world.addParticle(ParticleTypes.PORTAL, pos.getX() + 0.5D, pos.getY() + 2.0D, pos.getZ() + 0.5D, sX + rand.nextFloat() - 0.5D, sY - rand.nextFloat() - 1.0F, sZ + rand.nextFloat() - 0.5D);
							else
								world.addParticle(ParticleTypes.ENCHANT, pos.getX() + 0.5D, pos.getY() + 2.0D, pos.getZ() + 0.5D, sX + rand.nextFloat() - 0.5D, sY - rand.nextFloat() - 1.0F, sZ + rand.nextFloat() - 0.5D);
						}
					}
				}
			}
		}
	}
}
