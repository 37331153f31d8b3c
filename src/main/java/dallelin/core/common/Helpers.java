package dallelin.core.common;

import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Small world, inventory and ray helpers shared by blocks and items.
 */
public final class Helpers
{
	public static final Random random = new Random();

	/**
	 * The registries of the running server, or null while none runs (a client on a remote server,
	 * or before a world is loaded). Callers fall back to their unenchanted values on null.
	 */
	public static final Supplier<RegistryAccess> REGISTRY_ACCESS = () ->
	{
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		return server == null ? null : server.registryAccess();
	};

	private Helpers()
	{
	}

	/**
	 * Puts the stack into the player's main inventory: first onto matching stacks that have room,
	 * the selected slot before the others, then into empty slots. What does not fit is dropped at
	 * the player's feet on the server. The given stack is left as it is.
	 */
	public static void giveItem(Player player, ItemStack stack)
	{
		if (stack.isEmpty()) return;

		ItemStack rest = stack.copy();
		Inventory inventory = player.getInventory();
		int size = inventory.items.size();
		int selected = inventory.selected >= 0 && inventory.selected < size ? inventory.selected : 0;

		for (int i = 0; i < size && !rest.isEmpty(); i++)
		{
			int slot = i == 0 ? selected : (i <= selected ? i - 1 : i);
			ItemStack inSlot = inventory.getItem(slot);
			if (!inSlot.isEmpty() && ItemStack.isSameItemSameComponents(inSlot, rest))
			{
				int moved = Math.min(rest.getCount(), inSlot.getMaxStackSize() - inSlot.getCount());
				if (moved > 0)
				{
					inSlot.grow(moved);
					rest.shrink(moved);
				}
			}
		}

		for (int slot = 0; slot < size && !rest.isEmpty(); slot++)
		{
			if (inventory.getItem(slot).isEmpty())
			{
				ItemStack placed = rest.copy();
				placed.setCount(Math.min(rest.getCount(), rest.getMaxStackSize()));
				inventory.setItem(slot, placed);
				rest.shrink(placed.getCount());
			}
		}

		inventory.setChanged();

		if (!rest.isEmpty() && !player.level().isClientSide())
		{
			// No pickup delay, so the player picks it up as soon as there is room.
			player.level().addFreshEntity(new ItemEntity(player.level(), player.getX(), player.getY() + 0.5D, player.getZ(), rest));
		}
	}

	/**
	 * Drops the stack in the middle of the block, a little off centre, as broken blocks drop
	 * theirs. Nothing happens on the client or for an empty stack.
	 */
	public static void dropItem(Level world, BlockPos pos, ItemStack stack)
	{
		if (world.isClientSide() || stack.isEmpty()) return;

		double x = pos.getX() + 0.5D + (random.nextDouble() - 0.5D) * 0.5D;
		double y = pos.getY() + 0.5D + (random.nextDouble() - 0.5D) * 0.5D;
		double z = pos.getZ() + 0.5D + (random.nextDouble() - 0.5D) * 0.5D;
		ItemEntity entity = new ItemEntity(world, x, y, z, stack.copy());
		entity.setDefaultPickUpDelay();
		world.addFreshEntity(entity);
	}

	/**
	 * Sets the block; with update the neighbours are told as well as the clients, without it only
	 * the clients are, and the neighbours' shapes are left as they are.
	 */
	public static boolean setBlock(Level world, BlockPos pos, BlockState state, boolean update)
	{
		return world.setBlock(pos, state, update ? Block.UPDATE_ALL : Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
	}

	/**
	 * Marks the block entity changed and, on the server, sends its block to the clients so they
	 * receive its update tag.
	 */
	public static void syncTile(BlockEntity tile)
	{
		if (tile == null) return;
		tile.setChanged();
		Level world = tile.getLevel();
		if (world != null && !world.isClientSide())
		{
			BlockState state = tile.getBlockState();
			world.sendBlockUpdated(tile.getBlockPos(), state, state, Block.UPDATE_ALL);
		}
	}

	/**
	 * A hit on the middle of the given face of the block. The position is copied, so a mutable
	 * position may be reused after the call.
	 */
	public static BlockHitResult fakeMOP(BlockPos pos, Direction face)
	{
		BlockPos copy = new BlockPos(pos.getX(), pos.getY(), pos.getZ());
		Vec3 hit = new Vec3(copy.getX() + 0.5D + face.getStepX() * 0.5D, copy.getY() + 0.5D + face.getStepY() * 0.5D, copy.getZ() + 0.5D + face.getStepZ() * 0.5D);
		return new BlockHitResult(hit, face, copy, false);
	}

	public static Block getBlockDown(BlockGetter world, BlockPos pos)
	{
		return world.getBlockState(pos.below()).getBlock();
	}

	/**
	 * The block column a point is in: { x, z } rounded down, so -0.5 gives -1 rather than 0.
	 */
	public static int[] getBlockXZ(double x, double z)
	{
		return new int[] { Mth.floor(x), Mth.floor(z) };
	}

	/**
	 * The block the player looks at within range, or null when the ray hits nothing.
	 */
	public static BlockInfo getBlockInfront(Level world, Player player, double range, boolean stopOnFluids)
	{
		Vec3 eye = player.getEyePosition();
		Vec3 end = eye.add(player.getViewVector(1.0F).scale(range));
		BlockHitResult result = world.clip(new ClipContext(eye, end, ClipContext.Block.OUTLINE, stopOnFluids ? ClipContext.Fluid.ANY : ClipContext.Fluid.NONE, player));
		return result.getType() == HitResult.Type.MISS ? null : new BlockInfo(result);
	}

	/**
	 * The nearest living entity, other than the player, whose box the player's view ray passes
	 * through within range and before any block, or null.
	 */
	public static Entity getLivingEntityInFront(Level world, Player player, double range)
	{
		Vec3 eye = player.getEyePosition();
		Vec3 end = eye.add(player.getViewVector(1.0F).scale(range));
		BlockHitResult block = world.clip(new ClipContext(eye, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
		double limit = block.getType() == HitResult.Type.MISS ? 1.0D : block.getLocation().subtract(eye).length() / range;

		Entity nearest = null;
		double nearestT = limit;
		for (Entity entity : world.getEntities())
		{
			if (entity == player || !(entity instanceof LivingEntity)) continue;
			double t = rayEntersBox(eye, end, entity.getBoundingBox());
			if (t >= 0D && t <= nearestT)
			{
				nearest = entity;
				nearestT = t;
			}
		}
		return nearest;
	}

	/**
	 * Where along the segment (0 at from, 1 at to) it enters the box, or -1 when it misses.
	 */
	private static double rayEntersBox(Vec3 from, Vec3 to, AABB box)
	{
		double[] start = { from.x, from.y, from.z };
		double[] delta = { to.x - from.x, to.y - from.y, to.z - from.z };
		double[] min = { box.minX, box.minY, box.minZ };
		double[] max = { box.maxX, box.maxY, box.maxZ };
		double enter = 0D;
		double exit = 1D;
		for (int axis = 0; axis < 3; axis++)
		{
			if (Math.abs(delta[axis]) < 1.0E-9D)
			{
				if (start[axis] < min[axis] || start[axis] > max[axis]) return -1D;
				continue;
			}
			double t1 = (min[axis] - start[axis]) / delta[axis];
			double t2 = (max[axis] - start[axis]) / delta[axis];
			enter = Math.max(enter, Math.min(t1, t2));
			exit = Math.min(exit, Math.max(t1, t2));
			if (enter > exit) return -1D;
		}
		return enter;
	}

	/**
	 * The level of the enchantment on the stack, 0 when it has none. The stack's own enchantment
	 * holders are matched by key, so the registries are not needed to look it up.
	 */
	public static int getEnchantmentLevel(ItemStack stack, HolderLookup.Provider registries, ResourceKey<Enchantment> enchantment)
	{
		if (stack.isEmpty()) return 0;
		ItemEnchantments enchantments = stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
		for (Holder<Enchantment> holder : enchantments.keySet())
			if (holder.is(enchantment)) return enchantments.getLevel(holder);
		return 0;
	}

	/**
	 * Operators are players with permission level 2, the level cheat commands need.
	 */
	public static boolean isOP(Player player)
	{
		return player != null && player.hasPermissions(2);
	}

	/**
	 * Same item and same data, whatever the counts; two empty stacks are equal.
	 */
	public static boolean areItemStacksEqual(ItemStack first, ItemStack second)
	{
		if (first.isEmpty() || second.isEmpty()) return first.isEmpty() && second.isEmpty();
		return ItemStack.isSameItemSameComponents(first, second);
	}
}
