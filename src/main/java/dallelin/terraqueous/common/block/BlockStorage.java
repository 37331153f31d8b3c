/*
 * Defines chest, trapped chest and barrel blocks in two families: plain ones that copy the
 * matching block's properties and set a MapColor, and cloud ones that pass the copied properties
 * through CloudPresets.cloudify. Each cloud class extends its plain counterpart through the
 * protected properties constructor, so it inherits that class's block entity factory and other
 * overrides. The cloud classes then add overrides that delegate flammability, shape, use and
 * entity contact to CloudPresets. The chests hand their parent a supplier from Roster.Tiles, while
 * m_142194_ creates the matching TileEntityChest subtype for each position.
 */
package dallelin.terraqueous.common.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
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
		 * Copies every property of Blocks.f_50087_ and replaces only the map color; CloudChest
		 * goes through the protected constructor instead, so cloud chests get no MapColor from
		 * here.
		 */
		public Chest(MapColor color)
		{
			this(BlockBehaviour.Properties.m_60926_(Blocks.f_50087_).m_284180_(color));
		}

		protected Chest(BlockBehaviour.Properties properties)
		{
			// The method reference binds Roster.Tiles.CHEST now, but get is called only when the
			// parent uses the supplier.
			super(properties, Roster.Tiles.CHEST::get);
		}

		@Override
		public BlockEntity m_142194_(BlockPos pos, BlockState state)
		{
			// Always creates a TileEntityChest.Normal; CloudChest inherits this factory unchanged.
			return new TileEntityChest.Normal(pos, state);
		}
	}

	public static class TrappedChest extends ChestBlock
	{
		public TrappedChest(MapColor color)
		{
			this(BlockBehaviour.Properties.m_60926_(Blocks.f_50325_).m_284180_(color));
		}

		protected TrappedChest(BlockBehaviour.Properties properties)
		{
			super(properties, Roster.Tiles.TRAPPED_CHEST::get);
		}

		@Override
		public BlockEntity m_142194_(BlockPos pos, BlockState state)
		{
			return new TileEntityChest.Trapped(pos, state);
		}

		@Override
		protected Stat<ResourceLocation> m_7699_()
		{
			// Replaces the inherited stat with the one built from Stats.f_12988_ and
			// Stats.f_12962_, so this chest is counted under a different stat than Chest.
			return Stats.f_12988_.m_12902_(Stats.f_12962_);
		}

		@Override
		public boolean m_7899_(BlockState state)
		{
			return true;
		}

		@Override
		public int m_6378_(BlockState state, BlockGetter world, BlockPos pos, Direction side)
		{
			// The value from ChestBlockEntity.m_59086_ is clamped into 0 to 15; for example 20
			// yields 15 and a negative value yields 0.
			return Mth.m_14045_(ChestBlockEntity.m_59086_(world, pos), 0, 15);
		}

		@Override
		public int m_6376_(BlockState state, BlockGetter world, BlockPos pos, Direction side)
		{
			// Only the UP side delegates to state.m_60746_ for the same position; the other five
			// directions always return 0.
			return side == Direction.UP ? state.m_60746_(world, pos, side) : 0;
		}
	}

	public static class Barrel extends BarrelBlock
	{
		public Barrel(MapColor color)
		{
			// The parent constructor takes no block entity supplier here, so the block entity
			// comes only from m_142194_ below.
			this(BlockBehaviour.Properties.m_60926_(Blocks.f_50618_).m_284180_(color));
		}

		protected Barrel(BlockBehaviour.Properties properties)
		{
			super(properties);
		}

		@Override
		public BlockEntity m_142194_(BlockPos pos, BlockState state)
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
			// Properties are copied from Blocks.f_50087_ and passed through cloudify before
			// reaching the protected Chest constructor, so cloudType matters only through what
			// cloudify returns.
			super(CloudPresets.cloudify(BlockBehaviour.Properties.m_60926_(Blocks.f_50087_), cloudType));
		}

		@Override
		public boolean isFlammable(BlockState state, BlockGetter world, BlockPos pos, Direction face)
		{
			return CloudPresets.isFlammable();
		}

		@Override
		public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
		{
			// The CollisionContext.m_82749_() context always gets the inherited shape; any other
			// context gets Shapes.m_83040_() when shouldCollide returns false.
			return context != CollisionContext.m_82749_() && !CloudPresets.shouldCollide(state, world, pos, context) ? Shapes.m_83040_() : super.m_5939_(state, world, pos, context);
		}

		@SuppressWarnings("deprecation")
		@Override
		public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit)
		{
			// The player is the subject passed to shouldCollide; when it returns false the result
			// is FAIL and the inherited m_6227_ never runs.
			return CloudPresets.shouldCollide(state, world, pos, player) ? super.m_6227_(state, world, pos, player, hand, hit) : InteractionResult.FAIL;
		}

		@Override
		public void m_141947_(Level world, BlockPos pos, BlockState state, Entity entity)
		{
			// None of the walking, collision or fall callbacks call super, so any parent handling
			// of these events is replaced entirely by CloudPresets.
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

	public static class CloudTrappedChest extends TrappedChest implements ICloud
	{
		public CloudTrappedChest(CloudAPI.CloudType cloudType)
		{
			// Built like CloudChest but from Blocks.f_50325_, so it keeps TrappedChest's overrides
			// of m_7699_, m_7899_, m_6378_ and m_6376_.
			super(CloudPresets.cloudify(BlockBehaviour.Properties.m_60926_(Blocks.f_50325_), cloudType));
		}

		@Override
		public boolean isFlammable(BlockState state, BlockGetter world, BlockPos pos, Direction face)
		{
			return CloudPresets.isFlammable();
		}

		@Override
		public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
		{
			return context != CollisionContext.m_82749_() && !CloudPresets.shouldCollide(state, world, pos, context) ? Shapes.m_83040_() : super.m_5939_(state, world, pos, context);
		}

		@SuppressWarnings("deprecation")
		@Override
		public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit)
		{
			// A FAIL here also skips the inherited trapped-chest m_6227_, since super is reached
			// only when shouldCollide returns true.
			return CloudPresets.shouldCollide(state, world, pos, player) ? super.m_6227_(state, world, pos, player, hand, hit) : InteractionResult.FAIL;
		}

		@Override
		public void m_141947_(Level world, BlockPos pos, BlockState state, Entity entity)
		{
			// As in CloudChest, these three callbacks forward to CloudPresets without calling
			// super.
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

	public static class CloudBarrel extends Barrel implements ICloud
	{
		public CloudBarrel(CloudAPI.CloudType cloudType)
		{
			// Properties copied from Blocks.f_50618_ are cloudified, and the Barrel block entity
			// factory is inherited unchanged.
			super(CloudPresets.cloudify(BlockBehaviour.Properties.m_60926_(Blocks.f_50618_), cloudType));
		}

		@Override
		public boolean isFlammable(BlockState state, BlockGetter world, BlockPos pos, Direction face)
		{
			return CloudPresets.isFlammable();
		}

		@Override
		public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
		{
			// Shape selection follows the same two-step rule as the cloud chests, so a change to
			// one should be mirrored in all three.
			return context != CollisionContext.m_82749_() && !CloudPresets.shouldCollide(state, world, pos, context) ? Shapes.m_83040_() : super.m_5939_(state, world, pos, context);
		}

		@SuppressWarnings("deprecation")
		@Override
		public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit)
		{
			// When shouldCollide returns false for the player, the result is FAIL without reaching
			// the inherited barrel m_6227_.
			return CloudPresets.shouldCollide(state, world, pos, player) ? super.m_6227_(state, world, pos, player, hand, hit) : InteractionResult.FAIL;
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
			// The fall distance is passed to CloudPresets.onFallenUpon unchanged, with no super
			// call.
			CloudPresets.onFallenUpon(state, world, pos, entity, fallDistance);
		}
	}
}
