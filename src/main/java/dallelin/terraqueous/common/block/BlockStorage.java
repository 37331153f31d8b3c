/*
 * Defines chest, trapped chest and barrel blocks in two families: plain ones that copy the
 * matching block's properties and set a MapColor, and cloud ones that pass the copied properties
 * through CloudPresets.cloudify. Each cloud class extends its plain counterpart through the
 * protected properties constructor, so it inherits that class's block entity factory and other
 * overrides. The cloud classes then add overrides that delegate flammability, shape, use and
 * entity contact to CloudPresets. The chests hand their parent a supplier from Roster.Tiles, while
 * newBlockEntity creates the matching TileEntityChest subtype for each position.
 */
package dallelin.terraqueous.common.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.terraqueous.Roster;
import dallelin.terraqueous.api.cloud.CloudAPI;
import dallelin.terraqueous.api.cloud.CloudPresets;
import dallelin.terraqueous.api.cloud.ICloud;
import dallelin.terraqueous.common.tileentity.TileEntityChest;

public class BlockStorage
{
	public static class Chest extends ChestBlock
	{
		/**
		 * Copies every property of Blocks.CHEST and replaces only the map color; CloudChest
		 * goes through the protected constructor instead, so cloud chests get no MapColor from
		 * here.
		 */
		public Chest(MapColor color)
		{
			this(BlockBehaviour.Properties.ofFullCopy(Blocks.CHEST).mapColor(color));
		}

		protected Chest(BlockBehaviour.Properties properties)
		{
			// The method reference binds Roster.Tiles.CHEST now, but get is called only when the
			// parent uses the supplier.
			super(properties, Roster.Tiles.CHEST::get);
		}

		@Override
		public BlockEntity newBlockEntity(BlockPos pos, BlockState state)
		{
			// Always creates a TileEntityChest.Normal; CloudChest inherits this factory unchanged.
			return new TileEntityChest.Normal(pos, state);
		}
	}

	public static class TrappedChest extends ChestBlock
	{
		public TrappedChest(MapColor color)
		{
			this(BlockBehaviour.Properties.ofFullCopy(Blocks.TRAPPED_CHEST).mapColor(color));
		}

		protected TrappedChest(BlockBehaviour.Properties properties)
		{
			super(properties, Roster.Tiles.TRAPPED_CHEST::get);
		}

		@Override
		public BlockEntity newBlockEntity(BlockPos pos, BlockState state)
		{
			return new TileEntityChest.Trapped(pos, state);
		}

		@Override
		protected Stat<ResourceLocation> getOpenChestStat()
		{
			// Replaces the inherited stat with the one built from Stats.CUSTOM and
			// Stats.TRIGGER_TRAPPED_CHEST, so this chest is counted under a different stat than Chest.
			return Stats.CUSTOM.get(Stats.TRIGGER_TRAPPED_CHEST);
		}

		@Override
		public boolean isSignalSource(BlockState state)
		{
			return true;
		}

		@Override
		public int getSignal(BlockState state, BlockGetter world, BlockPos pos, Direction side)
		{
			// The value from ChestBlockEntity.getOpenCount is clamped into 0 to 15; for example 20
			// yields 15 and a negative value yields 0.
			return Mth.clamp(ChestBlockEntity.getOpenCount(world, pos), 0, 15);
		}

		@Override
		public int getDirectSignal(BlockState state, BlockGetter world, BlockPos pos, Direction side)
		{
			// Only the UP side delegates to state.getSignal for the same position; the other five
			// directions always return 0.
			return side == Direction.UP ? state.getSignal(world, pos, side) : 0;
		}
	}

	public static class Barrel extends BarrelBlock
	{
		public Barrel(MapColor color)
		{
			// The parent constructor takes no block entity supplier here, so the block entity
			// comes only from newBlockEntity below.
			this(BlockBehaviour.Properties.ofFullCopy(Blocks.BARREL).mapColor(color));
		}

		protected Barrel(BlockBehaviour.Properties properties)
		{
			super(properties);
		}

		@Override
		public BlockEntity newBlockEntity(BlockPos pos, BlockState state)
		{
			// Barrels get a TileEntityChest.Barrel, a subtype of the same TileEntityChest class
			// the chests use.
			return new TileEntityChest.Barrel(pos, state);
		}
	}

	public static class CloudChest extends Chest implements ICloud
	{
		public CloudChest(CloudAPI.CloudType cloudType)
		{
			// Properties are copied from Blocks.CHEST and passed through cloudify before
			// reaching the protected Chest constructor, so cloudType matters only through what
			// cloudify returns.
			super(CloudPresets.cloudify(Blocks.CHEST, cloudType));
		}

		@Override
		public boolean isFlammable(BlockState state, BlockGetter world, BlockPos pos, Direction face)
		{
			return CloudPresets.isFlammable();
		}

		@Override
		public VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
		{
			// The CollisionContext.empty() context always gets the inherited shape; any other
			// context gets Shapes.empty() when shouldCollide returns false.
			return context != CollisionContext.empty() && !CloudPresets.shouldCollide(state, world, pos, context) ? Shapes.empty() : super.getCollisionShape(state, world, pos, context);
		}

		@Override
		public InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit)
		{
			// The player is the subject passed to shouldCollide; when it returns false the result
			// is FAIL and the inherited useWithoutItem never runs.
			return CloudPresets.shouldCollide(state, world, pos, player) ? super.useWithoutItem(state, world, pos, player, hit) : InteractionResult.FAIL;
		}

		@Override
		public void stepOn(Level world, BlockPos pos, BlockState state, Entity entity)
		{
			// None of the walking, collision or fall callbacks call super, so any parent handling
			// of these events is replaced entirely by CloudPresets.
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

	public static class CloudTrappedChest extends TrappedChest implements ICloud
	{
		public CloudTrappedChest(CloudAPI.CloudType cloudType)
		{
			// Built like CloudChest but from Blocks.TRAPPED_CHEST, so it keeps TrappedChest's overrides
			// of getOpenChestStat, isSignalSource, getSignal and getDirectSignal.
			super(CloudPresets.cloudify(Blocks.TRAPPED_CHEST, cloudType));
		}

		@Override
		public boolean isFlammable(BlockState state, BlockGetter world, BlockPos pos, Direction face)
		{
			return CloudPresets.isFlammable();
		}

		@Override
		public VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
		{
			return context != CollisionContext.empty() && !CloudPresets.shouldCollide(state, world, pos, context) ? Shapes.empty() : super.getCollisionShape(state, world, pos, context);
		}

		@Override
		public InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit)
		{
			// A FAIL here also skips the inherited trapped-chest useWithoutItem, since super is reached
			// only when shouldCollide returns true.
			return CloudPresets.shouldCollide(state, world, pos, player) ? super.useWithoutItem(state, world, pos, player, hit) : InteractionResult.FAIL;
		}

		@Override
		public void stepOn(Level world, BlockPos pos, BlockState state, Entity entity)
		{
			// As in CloudChest, these three callbacks forward to CloudPresets without calling
			// super.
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

	public static class CloudBarrel extends Barrel implements ICloud
	{
		public CloudBarrel(CloudAPI.CloudType cloudType)
		{
			// Properties copied from Blocks.BARREL are cloudified, and the Barrel block entity
			// factory is inherited unchanged.
			super(CloudPresets.cloudify(Blocks.BARREL, cloudType));
		}

		@Override
		public boolean isFlammable(BlockState state, BlockGetter world, BlockPos pos, Direction face)
		{
			return CloudPresets.isFlammable();
		}

		@Override
		public VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
		{
			// Shape selection follows the same two-step rule as the cloud chests, so a change to
			// one should be mirrored in all three.
			return context != CollisionContext.empty() && !CloudPresets.shouldCollide(state, world, pos, context) ? Shapes.empty() : super.getCollisionShape(state, world, pos, context);
		}

		@Override
		public InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit)
		{
			// When shouldCollide returns false for the player, the result is FAIL without reaching
			// the inherited barrel useWithoutItem.
			return CloudPresets.shouldCollide(state, world, pos, player) ? super.useWithoutItem(state, world, pos, player, hit) : InteractionResult.FAIL;
		}

		@Override
		public void stepOn(Level world, BlockPos pos, BlockState state, Entity entity)
		{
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
			// The fall distance is passed to CloudPresets.onFallenUpon unchanged, with no super
			// call.
			CloudPresets.onFallenUpon(state, world, pos, entity, fallDistance);
		}
	}
}
