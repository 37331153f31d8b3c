/*
 * A food item that, when used while sneaking, spawns an entity instead. It spawns either at a
 * clicked block face or on a liquid block targeted through the air. Each constructor sets exactly
 * one of two sources: an EntityType supplier, spawned as a spawn egg would be, or a custom
 * factory. getSpawnEntity picks the source and only works on the server, returning null on the
 * client. Use without sneaking falls through to ItemFood.
 */
package dallelin.terraqueous.common.item;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class ItemSpawnFood extends ItemFood
{
	/**
	 * Gets the stack, world, target position and player; returning null spawns nothing and uses up
	 * no item.
	 */
	@FunctionalInterface
	public interface EntityFactory<T extends Entity>
	{
		T create(final ItemStack stack, final Level world, final BlockPos pos, final Player player);
	}

	protected final Supplier<? extends EntityType<?>> entityType;
	protected final EntityFactory<Entity> spawnEntity;

	public ItemSpawnFood(final Item.Properties properties, final Supplier<? extends EntityType<?>> supplier)
	{
		super(properties);
		this.entityType = supplier;
		this.spawnEntity = null;
	}

	public ItemSpawnFood(final Item.Properties properties, final EntityFactory<Entity> supplier)
	{
		super(properties);
		this.entityType = null;
		this.spawnEntity = supplier;
	}

	@Override
	public InteractionResult useOn(final UseOnContext context)
	{
		Player player = context.getPlayer();

		// A use without a player also takes the spawn path.
		if (player != null && !player.isShiftKeyDown())
			return super.useOn(context);

		final Level world = context.getLevel();

		if (!world.isClientSide())
		{
			final ItemStack stack = context.getItemInHand();
			BlockPos pos = context.getClickedPos();
			final Direction direction = context.getClickedFace();

			BlockPos blockPos;
			// Spawns inside the clicked block when it has no collision shape, otherwise in the
			// neighbouring block on the clicked face.
			if (world.getBlockState(pos).getCollisionShape(world, pos).isEmpty())
				blockPos = pos;
			else
				blockPos = pos.relative(direction);

			Entity entity = getSpawnEntity(stack, world, blockPos, player);

			if (entity != null)
			{
				world.addFreshEntity(entity);
				// One item is used up on each spawn, in every game mode.
				stack.shrink(1);
			}
		}

		// SUCCESS is returned on both sides, even if nothing spawned.
		return InteractionResult.SUCCESS;
	}

	@Override
	public InteractionResultHolder<ItemStack> use(final Level world, final Player player, final InteractionHand hand)
	{
		if (player.isShiftKeyDown()) // Sneak-using on a liquid spawns the entity there
		{
			final ItemStack stack = player.getItemInHand(hand);

			// The ray only stops at fluid source blocks.
			final HitResult hitResult = getPlayerPOVHitResult(world, player, ClipContext.Fluid.SOURCE_ONLY);

			if (hitResult.getType() != HitResult.Type.BLOCK)
				return InteractionResultHolder.pass(stack);
			else if (!(world instanceof ServerLevel))
				return InteractionResultHolder.success(stack);
			else
			{
				final BlockHitResult traceResult = (BlockHitResult) hitResult;
				final BlockPos pos = traceResult.getBlockPos();

				if (!(world.getBlockState(pos).getBlock() instanceof LiquidBlock))
					return InteractionResultHolder.pass(stack);
				else if (world.mayInteract(player, pos) && player.mayUseItemAt(pos, traceResult.getDirection(), stack))
				{
					final Entity entity = getSpawnEntity(stack, world, pos, player);
					if (entity == null)
						return InteractionResultHolder.pass(stack);
					else
					{
						world.addFreshEntity(entity);
						if (!player.getAbilities().instabuild)
							stack.shrink(1);

						player.awardStat(Stats.ITEM_USED.get(this));
						return InteractionResultHolder.success(stack);
					}
				}
				else
					return InteractionResultHolder.fail(stack);
			}
		}

		// Without sneaking, the item is eaten as normal food.
		return super.use(world, player, hand);
	}

	protected Entity getSpawnEntity(final ItemStack stack, final Level world, final BlockPos pos, final Player player)
	{
		// The factory takes precedence over the entity type.
		if (world instanceof ServerLevel)
		{
			if (spawnEntity != null) return spawnEntity.create(stack, world, pos, player);
			else if (entityType != null)
				return entityType.get().spawn((ServerLevel) world, stack, player, pos, MobSpawnType.SPAWN_EGG, false, false);
		}

		return null;
	}
}
