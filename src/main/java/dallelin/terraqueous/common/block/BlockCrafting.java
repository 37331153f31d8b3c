/*
 * Defines a horizontally facing block that owns a block entity built from a supplier given at
 * construction, plus a Cloud variant that hands its physics and entity hooks to CloudPresets. On
 * the server, interaction opens a menu chosen by the block instance or by the block entity's
 * class, and the furnace entities first drop their stored experience. When the block is replaced
 * by a different block, the entity's extra drops are spilled at its position. Only the cloud
 * furnace, cloud craft furnace and craft furnace entity types get a ticker.
 */
package dallelin.terraqueous.common.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import dallelin.terraqueous.Values;
import dallelin.terraqueous.api.cloud.CloudPresets;
import dallelin.terraqueous.api.cloud.ICloud;
import dallelin.terraqueous.common.inventory.ContainerProviders;
import dallelin.terraqueous.common.tileentity.TileEntityAutoCrafting;
import dallelin.terraqueous.common.tileentity.TileEntityCloudFurnace;
import dallelin.terraqueous.common.tileentity.TileEntityCraftBench;
import dallelin.terraqueous.common.tileentity.TileEntityCraftFurnace;
import dallelin.terraqueous.common.tileentity.TileEntityCrafting;

public class BlockCrafting extends HorizontalDirectionalBlock implements EntityBlock
{
	/**
	 * May be null, in which case m_142194_ creates no block entity.
	 */
	private final BlockEntityType.BlockEntitySupplier<? extends BlockEntity> tile;

	public BlockCrafting(BlockEntityType.BlockEntitySupplier<? extends BlockEntity> tile)
	{
		// Default properties: Material.f_76278_ with strength 5 and SoundType.f_56742_, chained
		// through the builder.
		this(tile, BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60978_(5.0F).m_60918_(SoundType.f_56742_));
	}

	public BlockCrafting(BlockEntityType.BlockEntitySupplier<? extends BlockEntity> tile, BlockBehaviour.Properties builder)
	{
		super(builder);
		// Every state of this block starts facing NORTH until placement picks a direction.
		this.m_49959_((BlockState) this.m_49966_().m_61124_(f_54117_, Direction.NORTH));
		this.tile = tile;
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
	{
		// f_54117_ must be registered here, or the default state set in the constructor and the
		// placement state could not carry it.
		builder.m_61104_(new Property[] { f_54117_ });
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state)
	{
		// A new entity comes from the supplier each time; the result is null when no supplier was
		// given.
		if (this.tile != null) return this.tile.m_155267_(pos, state);
		return null;
	}

	@Override
	public boolean isValidSpawn(BlockState state, BlockGetter world, BlockPos pos, SpawnPlacements.Type type, EntityType<?> entityType)
	{
		// Returns false for every spawn type and entity type, so nothing spawns on this block.
		return false;
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit)
	{
		// Sneaking players get PASS, so the block does nothing and the item in hand can act
		// instead.
		if (player.m_6047_()) return InteractionResult.PASS;
		// Menus open only for a ServerPlayer; the client falls through to SUCCESS without opening
		// anything.
		if (player instanceof ServerPlayer)
		{
			// The workbench menu depends on the block instance, not on an entity, so it opens even
			// when no entity exists at pos.
			if (this == Values.blockCloudWorkbench) NetworkHooks.openGui((ServerPlayer) player, new ContainerProviders.CloudWorkbench(pos), pos);
			BlockEntity tile = world.m_7702_(pos);
			// With no entity, no entity-backed menu can open, but the click still counts as
			// SUCCESS.
			if (tile == null) return InteractionResult.SUCCESS;
			// The instanceof checks are independent, so an entity matching more than one type
			// would open more than one menu.
			if (tile instanceof TileEntityCloudFurnace)
			{
				((TileEntityCloudFurnace) tile).dropExp();
				NetworkHooks.openGui((ServerPlayer) player, new ContainerProviders.CloudFurnace((TileEntityCloudFurnace) tile), pos);
			}
			if (tile instanceof TileEntityCraftBench) NetworkHooks.openGui((ServerPlayer) player, new ContainerProviders.CraftBench((TileEntityCraftBench) tile), pos);
			if (tile instanceof TileEntityCraftFurnace)
			{
				((TileEntityCraftFurnace) tile).dropExp();
				NetworkHooks.openGui((ServerPlayer) player, new ContainerProviders.CraftFurnace((TileEntityCraftFurnace) tile), pos);
			}
		}
		return InteractionResult.SUCCESS;
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context)
	{
		// The placed state's f_54117_ comes from the context's m_8125_ direction passed through
		// m_122424_.
		return (BlockState) this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
	}

	@Override
	public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving)
	{
		// Only a change of block, not a change of state within this block, spills drops and
		// reaches super.
		if (state.m_60734_() != newState.m_60734_())
		{
			BlockEntity tile = world.m_7702_(pos);
			if (tile instanceof TileEntityCrafting)
			{
				// addExtraDrops fills this list; each stack is then spawned at the block's x, y,
				// z.
				List<ItemStack> drops = new ArrayList<>();
				((TileEntityCrafting) tile).addExtraDrops(drops);
				drops.forEach(stack -> Containers.m_18992_(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), stack));
			}
			super.m_6810_(state, world, pos, newState, isMoving);
		}
	}

	@Override
	public boolean m_8133_(BlockState state, Level world, BlockPos pos, int id, int value)
	{
		// The super result is ignored; the answer comes from the block entity, and it is false
		// when none exists.
		super.m_8133_(state, world, pos, id, value);
		BlockEntity tile = world.m_7702_(pos);
		return tile != null && tile.m_7531_(id, value);
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level world, BlockState state, BlockEntityType<T> type)
	{
		// Other entity types get null, meaning no ticker.
		if (type == Values.tileCloudFurnace || type == Values.tileCloudCraftFurnace || type == Values.tileCraftFurnace)
		{
			return (level, blockPos, blockState, blockEntity) -> {
				// The lambda checks the entity's class again, so an entity of a listed type that
				// isn't a TileEntityAutoCrafting is not ticked.
				if (blockEntity instanceof TileEntityAutoCrafting) ((TileEntityAutoCrafting) blockEntity).tick();
			};
		}
		else return null;
	}

	/**
	 * Cloud crafting block with strength 2 over CloudPresets properties.
	 */
	public static class Cloud extends BlockCrafting implements ICloud
	{
		public Cloud(BlockEntityType.BlockEntitySupplier<? extends BlockEntity> tile)
		{
			super(tile, CloudPresets.properties().m_60978_(2F));
		}

		@Override
		public boolean isFlammable(BlockState state, BlockGetter world, BlockPos pos, Direction face)
		{
			return CloudPresets.isFlammable();
		}

		@Override
		public PushReaction m_5537_(BlockState state)
		{
			return CloudPresets.getPushReaction();
		}

		@Override
		public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
		{
			// The context returned by CollisionContext.m_82749_() always gets the normal shape;
			// any other context gets an empty shape when CloudPresets says not to collide.
			if (context != CollisionContext.m_82749_() && !CloudPresets.shouldCollide(state, world, pos, context)) return Shapes.m_83040_();
			else return super.m_5939_(state, world, pos, context);
		}

		@Override
		public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit)
		{
			// A player who would pass through the cloud gets FAIL, so no menu opens.
			if (CloudPresets.shouldCollide(state, world, pos, player)) return super.m_6227_(state, world, pos, player, hand, hit);
			else return InteractionResult.FAIL;
		}

		@Override
		public void m_141947_(Level world, BlockPos pos, BlockState state, Entity entity)
		{
			// This and the next two overrides hand the event straight to CloudPresets without
			// calling super.
			CloudPresets.onEntityWalking(state, world, pos, entity);
		}

		@Override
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
