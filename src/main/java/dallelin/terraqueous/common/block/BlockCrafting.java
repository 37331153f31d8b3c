/*
 * Defines a horizontally facing block that owns the block entity of its crafter type, if that type
 * has one. On the server, interaction opens a menu chosen by the crafter type or by the block
 * entity's class, and the furnace entities first drop their stored experience. When the block is
 * replaced by a different block, the entity's extra drops are spilled at its position. Only the
 * cloud furnace, cloud craft furnace and craft furnace entity types get a ticker. The cloud
 * variants are BlockCloudCrafting and BlockCloudFurnace.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;

import dallelin.core.platform.Services;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.inventory.ContainerProviders;
import dallelin.terraqueous.common.tileentity.TileEntityAutoCrafting;
import dallelin.terraqueous.common.tileentity.TileEntityCloudFurnace;
import dallelin.terraqueous.common.tileentity.TileEntityCraftBench;
import dallelin.terraqueous.common.tileentity.TileEntityCraftFurnace;
import dallelin.terraqueous.common.tileentity.TileEntityCrafting;

public class BlockCrafting extends HorizontalDirectionalBlock implements EntityBlock
{
	/**
	 * Serializes only the crafter type; the properties follow from it.
	 */
	public static final MapCodec<BlockCrafting> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			EnumCrafter.CODEC.fieldOf("crafter_type").forGetter(block -> block.crafterType)
			).apply(instance, BlockCrafting::new));
	@Override
	public MapCodec<BlockCrafting> codec() { return CODEC; }

	/**
	 * Decides the properties, the block entity (none for the cloud workbench) and the menu.
	 */
	protected final EnumCrafter crafterType;

	public BlockCrafting(EnumCrafter crafterType)
	{
		// Nothing spawns on a crafting block, for every spawn type and entity type.
		this(crafterType, crafterType.getProperties().isValidSpawn((state, world, pos, entityType) -> false));
	}

	public BlockCrafting(EnumCrafter crafterType, BlockBehaviour.Properties builder)
	{
		super(builder);
		// Every state of this block starts facing NORTH until placement picks a direction.
		this.registerDefaultState(this.defaultBlockState().setValue(FACING, Direction.NORTH));
		this.crafterType = crafterType;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
	{
		// FACING must be registered here, or the default state set in the constructor and the
		// placement state could not carry it.
		builder.add(FACING);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state)
	{
		// A new entity comes from the crafter type each time; the result is null for the cloud
		// workbench, which has none.
		return this.crafterType.createTile(pos, state);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit)
	{
		// Sneaking players get PASS, so the block does nothing and the item in hand can act
		// instead.
		if (player.isShiftKeyDown()) return InteractionResult.PASS;
		// Menus open only for a ServerPlayer; the client falls through to SUCCESS without opening
		// anything.
		if (player instanceof ServerPlayer)
		{
			// The workbench menu depends on the crafter type, not on an entity, so it opens even
			// when no entity exists at pos.
			if (this.crafterType == EnumCrafter.CLOUD_WORKBENCH) Services.COMMON.openMenu(player, new ContainerProviders.CloudWorkbench(pos));
			BlockEntity tile = world.getBlockEntity(pos);
			// With no entity, no entity-backed menu can open, but the click still counts as
			// SUCCESS.
			if (tile == null) return InteractionResult.SUCCESS;
			// The instanceof checks are independent, so an entity matching more than one type
			// would open more than one menu.
			if (tile instanceof TileEntityCloudFurnace)
			{
				((TileEntityCloudFurnace) tile).dropExp();
				Services.COMMON.openMenu(player, new ContainerProviders.CloudFurnace((TileEntityCloudFurnace) tile));
			}
			if (tile instanceof TileEntityCraftBench) Services.COMMON.openMenu(player, new ContainerProviders.CraftBench((TileEntityCraftBench) tile));
			if (tile instanceof TileEntityCraftFurnace)
			{
				((TileEntityCraftFurnace) tile).dropExp();
				Services.COMMON.openMenu(player, new ContainerProviders.CraftFurnace((TileEntityCraftFurnace) tile));
			}
		}
		return InteractionResult.SUCCESS;
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context)
	{
		// The block faces the player: the opposite of the direction the player looks along.
		return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
	}

	@Override
	public void onRemove(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving)
	{
		// Only a change of block, not a change of state within this block, spills drops and
		// reaches super.
		if (state.getBlock() != newState.getBlock())
		{
			BlockEntity tile = world.getBlockEntity(pos);
			if (tile instanceof TileEntityCrafting)
			{
				// addExtraDrops fills this list; each stack is then spawned at the block's x, y,
				// z.
				List<ItemStack> drops = new ArrayList<>();
				((TileEntityCrafting) tile).addExtraDrops(drops);
				drops.forEach(stack -> Containers.dropItemStack(world, pos.getX(), pos.getY(), pos.getZ(), stack));
			}
			super.onRemove(state, world, pos, newState, isMoving);
		}
	}

	@Override
	public boolean triggerEvent(BlockState state, Level world, BlockPos pos, int id, int value)
	{
		// The super result is ignored; the answer comes from the block entity, and it is false
		// when none exists.
		super.triggerEvent(state, world, pos, id, value);
		BlockEntity tile = world.getBlockEntity(pos);
		return tile != null && tile.triggerEvent(id, value);
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level world, BlockState state, BlockEntityType<T> type)
	{
		// Other entity types get null, meaning no ticker.
		if (type == Roster.Tiles.CLOUD_FURNACE.get() || type == Roster.Tiles.CLOUD_CRAFTFURNACE.get() || type == Roster.Tiles.CRAFTFURNACE.get())
		{
			return (level, blockPos, blockState, blockEntity) -> {
				// The lambda checks the entity's class again, so an entity of a listed type that
				// isn't a TileEntityAutoCrafting is not ticked.
				if (blockEntity instanceof TileEntityAutoCrafting) ((TileEntityAutoCrafting) blockEntity).tick();
			};
		}
		else return null;
	}
}
