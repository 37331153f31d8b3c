/*
 * Defines one block that stands for every piece of a storm forge structure, with the PART property
 * choosing which piece a given state is. Only the ALTER part is active: it gets a controller block
 * entity and a ticker, opens the forge menu when used, and can be broken. Every other part gets a
 * static block entity and cannot be mined. When an ALTER state is replaced by anything that is not
 * an ALTER, the controller's extra items are dropped and StormForgeHelper is asked to remove the
 * surrounding structure.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;

import dallelin.core.common.IColored;
import dallelin.core.platform.Services;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.inventory.ContainerProviders;
import dallelin.terraqueous.common.misc.StormForgeHelper;
import dallelin.terraqueous.common.tileentity.TileEntityAutoCrafting;
import dallelin.terraqueous.common.tileentity.TileEntitySFController;
import dallelin.terraqueous.common.tileentity.TileEntitySFStatic;

public class BlockStormForge extends BaseEntityBlock implements IColored, IMobControl
{
	public static final MapCodec<BlockStormForge> CODEC = simpleCodec(x -> new BlockStormForge());

	@Override
	public MapCodec<BlockStormForge> codec()
	{
		return CODEC;
	}

	public static final DirectionProperty FACING = DirectionProperty.create("facing", Direction.Plane.HORIZONTAL);
	public static final EnumProperty<StormForgeBlock> PART = EnumProperty.create("part", StormForgeBlock.class);

	public BlockStormForge()
	{
		// Hardness -1 makes the block unbreakable through the normal path, and getDestroyProgress
		// then reopens that path for the altar only; the huge resistance, ignored piston push and
		// refused spawns keep the structure from being blasted, moved or used as a spawn floor.
		super(Properties.of().mapColor(MapColor.STONE).strength(-1.0F, 3600000.0F).sound(SoundType.STONE).noOcclusion().requiresCorrectToolForDrops().lightLevel((state) -> state.getValue(PART).getLightValue()).pushReaction(PushReaction.IGNORE).isValidSpawn((state,world,pos,type) -> false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
	{
		builder.add(FACING, PART);
	}

	@Nullable
	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state)
	{
		// The block entity type follows PART, so a state's part decides whether it carries forge
		// logic (controller) or only a static entity.
		return state.getValue(PART) == StormForgeBlock.ALTER ? new TileEntitySFController(pos, state) : new TileEntitySFStatic(pos, state);
	}

	@Override
	public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit)
	{
		// Only the server altar does work here, but SUCCESS is still returned on both sides and
		// for every part, so using an item on any piece is consumed and never falls through to
		// item use.
		if (!world.isClientSide() && state.getValue(PART) == StormForgeBlock.ALTER)
		{
			BlockEntity tile = world.getBlockEntity(pos);

			if (tile instanceof TileEntitySFController ctrTile)
			{
				// Stored experience is released before the menu opens, each time the altar is
				// used.
				ctrTile.dropExp();
				Services.COMMON.openMenu(player, new ContainerProviders.StormForge(ctrTile));
			}
		}

		return ItemInteractionResult.SUCCESS;
	}

	@Override
	public float getDestroyProgress(BlockState state, Player player, BlockGetter world, BlockPos pos)
	{
		// 5.0 per tick exceeds the full progress of 1.0 needed to break, so the altar breaks in a
		// single tick; -1 means mining other parts never progresses.
		return state.getValue(PART) == StormForgeBlock.ALTER ? 5.0F : -1.0F;
	}

	private boolean isAlter(BlockState state)
	{
		// The block type is checked before reading PART because a replacement state from another
		// block has no PART property, and reading it would throw.
		return state.getBlock() instanceof BlockStormForge && state.getValue(PART) == StormForgeBlock.ALTER;
	}

	@Override
	public void onRemove(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving)
	{
		// Comparing against newState means a change that still leaves an altar in place, such as a
		// FACING update, does not drop items or tear down the structure.
		if (isAlter(state) && !isAlter(newState))
		{
			BlockEntity tile = world.getBlockEntity(pos);

			if (tile instanceof TileEntitySFController ctrTile)
			{
				List<ItemStack> drops = new ArrayList<>();
				ctrTile.addExtraDrops(drops);
				// Each extra stack is dropped at the altar's position before the structure is
				// removed.
				drops.forEach(stack -> Containers.dropItemStack(world, pos.getX(), pos.getY(), pos.getZ(), stack));
				StormForgeHelper.removeStormForge(world, pos);
			}
		}

		super.onRemove(state, world, pos, newState, isMoving);
	}

	@Override
	public RenderShape getRenderShape(BlockState state)
	{
		return RenderShape.MODEL;
	}

	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level world, BlockState state, BlockEntityType<T> type)
	{
		// The ticker is handed out only when the state is an altar and the requested type is the
		// altar tile type, and it runs on whichever side asks for it; every other case gets null
		// and does not tick.
		if (state.getValue(PART) == StormForgeBlock.ALTER && type == Roster.Tiles.STORMFORGE_ALTER.get())
			return (tickerLevel, tickerPos, tickerState, tile) -> { if (tile instanceof TileEntityAutoCrafting atiTile) atiTile.tick(); };

		return null;
	}

	@Override
	public int getColorFor(IColored.Data data, int tintIndex)
	{
		// Tint index 1 takes the biome's averaged water colour; any other index, or a call without
		// a world or position, returns -1.
		return tintIndex == 1 && data.world != null && data.pos != null ? BiomeColors.getAverageWaterColor(data.world, data.pos) : -1;
	}

	@Override
	public ItemStack getCloneItemStack(LevelReader world, BlockPos pos, BlockState state)
	{
		// Pick-block on any part gives the storm scroll item, not an item for the block.
		return new ItemStack(Roster.Items.STORM_SCROLL.get());
	}

	public static enum StormForgeBlock implements StringRepresentable
	{
		/**
		 * The second value is the light level applied through the lightLevel property in the
		 * constructor: 0 for the altar and monoliths, 1 for plain platform pieces, 2 for the
		 * aquaduct platforms.
		 */
		ALTER("alter",0),
		MONOLITH("monolith",0),
		MONOLITH_SMOOTH("monolith_smooth",0),
		MONOLITH_HIGHPEAK("monolith_highpeak",0),
		MONOLITH_LOWPEAK("monolith_lowpeak",0),
		PLATFORM_ALTER_AQUADUCT("platform_alter_aquaduct",2),
		PLATFORM_AQUADUCT("platform_aquaduct",2),
		PLATFORM_AQUADUCT_TEE("platform_aquaduct_tee",2),
		PLATFORM_EDGE("platform_edge",1),
		PLATFORM_MONOLITH_AQUADUCT("platform_monolith_aquaduct",2),
		PLATFORM_MONOLITH_CORNER("platform_monolith_corner",1),
		PLATFORM_MONOLITH_EDGE("platform_monolith_edge",1),
		PLATFORM_RUNE("platform_rune",1);

		private final String name;
		private final int lightValue;

		StormForgeBlock(String name, int lightValue)
		{
			this.name = name;
			this.lightValue = lightValue;
		}

		@Override
		public String getSerializedName()
		{
			// This lower-case name is the value written for PART in block state data, so renaming
			// it breaks existing states and models.
			return this.name;
		}

		@Override
		public String toString()
		{
			return this.name;
		}

		public int getLightValue()
		{
			return this.lightValue;
		}
	}
}
