/*
 * Defines a water item with three config-gated behaviours: placing water at the looked-at block,
 * keeping its holder supplied with air underwater, and listing the enabled features in its
 * tooltip. On use, `use` traces from the player's view and hands a chosen position to
 * `tryPlaceContainedLiquid`, which waterlogs a container block, swaps the target for a water
 * source, or only shows smoke in ultra-warm dimensions. Every inventory tick, `inventoryTick`
 * decides whether the stack counts as equipped and then calls `equippedTick`. That method tops up
 * air and turns the two allowed enchantments (Aqua Affinity, Depth Strider) into short potion
 * effects while the entity is in water.
 */
package dallelin.terraqueous.common.item;

import java.util.List;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlockContainer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import dallelin.core.common.Helpers;
import dallelin.core.common.item.ILoaderItemExtension;
import dallelin.terraqueous.Configs;

public class ItemWaterPearl extends Item implements ILoaderItemExtension
{
	public ItemWaterPearl(Item.Properties properties)
	{
		super(properties);
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player player, InteractionHand hand)
	{
		ItemStack stack = player.getItemInHand(hand);

		if (Configs.WATER_PEARL.enableWorldInteraction.get())
		{
			// Fluid.NONE lets the ray pass through fluids, so it stops at the solid block behind
			// any water rather than on the water surface.
			BlockHitResult traceResult = getPlayerPOVHitResult(world, player, ClipContext.Fluid.NONE);

			if (traceResult.getType() == HitResult.Type.BLOCK)
			{
				BlockPos pos = traceResult.getBlockPos();
				Direction direction = traceResult.getDirection();
				BlockPos relativePos = pos.relative(direction);

				if (world.mayInteract(player, pos) && player.mayUseItemAt(pos, direction, stack))
				{
					BlockState state = world.getBlockState(pos);
					// A LiquidBlockContainer such as a waterloggable block is filled in place; any
					// other block gets water on the clicked face's neighbour, which is also the
					// fallback passed as altPos.
					BlockPos placePos = state.getBlock() instanceof LiquidBlockContainer ? pos : relativePos;

					if (tryPlaceContainedLiquid(player, world, placePos, relativePos))
					{
						if (player instanceof ServerPlayer)
						{
							CriteriaTriggers.PLACED_BLOCK.trigger((ServerPlayer)player, placePos, stack);
						}

						player.awardStat(Stats.ITEM_USED.get(this));

						return InteractionResultHolder.success(stack);
					}
				}

			}
			else
				return InteractionResultHolder.pass(stack);
		}

		return InteractionResultHolder.fail(stack);
	}

	private boolean tryPlaceContainedLiquid(Player player, Level world, final BlockPos pos, final BlockPos altPos)
	{
		BlockState state = world.getBlockState(pos);
		// The local named solid holds the negation of isSolid, so it is true for blocks that are
		// not solid.
		boolean solid = !state.isSolid();
		boolean replaceable = state.canBeReplaced();

		// Because && binds tighter than ||, the container check is just the last alternative: air,
		// a non-solid block or a replaceable block qualifies without asking the container.
		if (world.isEmptyBlock(pos) || solid || replaceable || state.getBlock() instanceof LiquidBlockContainer liquidBlockContainer && liquidBlockContainer.canPlaceLiquid(player, world, pos, state, Fluids.WATER))
		{
			if (world.dimensionType().ultraWarm())
			{
				int x = pos.getX(), y = pos.getY(), z = pos.getZ();
				// Both random floats lie in [0,1), so the pitch spreads around 2.6 within the open
				// range 1.8 to 3.4.
				world.playSound(player, pos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 0.5F, 2.6F + (world.random.nextFloat() - world.random.nextFloat()) * 0.8F);

				for (int counter = 0; counter < 8; counter++)
				{
					// Each of the eight particles starts at a random point inside the target
					// block's unit cube.
					world.addParticle(ParticleTypes.LARGE_SMOKE, x + Math.random(), y + Math.random(), z + Math.random(), 0D, 0D, 0D);
				}
			}
			else if (state.getBlock() instanceof LiquidBlockContainer)
			{
				if (((LiquidBlockContainer)state.getBlock()).placeLiquid(world, pos, state, Fluids.WATER.getSource(false)))
				{
					world.playSound(player, pos, SoundEvents.BUCKET_EMPTY, SoundSource.BLOCKS, 1F, 1F);
				}
			}
			else
			{
				// Drops and block removal happen only on the server side and never for liquid
				// blocks, so an existing fluid is simply overwritten by setBlock.
				if (!world.isClientSide() && (solid || replaceable) && !state.liquid())
				{
					world.destroyBlock(pos, true);
				}

				world.playSound(player, pos, SoundEvents.BUCKET_EMPTY, SoundSource.BLOCKS, 1F, 1F);
				world.setBlock(pos, Fluids.WATER.defaultFluidState().createLegacyBlock(), Block.UPDATE_ALL_IMMEDIATE);
			}

			return true;
		}
		else if (altPos != null && altPos != pos)
			return tryPlaceContainedLiquid(player, world, altPos, null);

		return false;
	}

	@Override
	public void inventoryTick(ItemStack stack, Level world, Entity entity, int itemSlot, boolean isSelected)
	{
		if (!stack.isEmpty() && entity instanceof LivingEntity)
		{
			LivingEntity livingEntity = (LivingEntity)entity;

			if (itemSlot >= 0 && itemSlot <= 8) // Hot Bar, Armor, or Offhand
			{
				equippedTick(stack, livingEntity);
			}
			else // Looking for matching equipped slot
			{
				// An item outside slots 0 to 8 still ticks if it is the very stack worn in some
				// equipment slot; each matching slot triggers a separate equippedTick call.
				for (EquipmentSlot slot : EquipmentSlot.values())
				{
					ItemStack equipped = livingEntity.getItemBySlot(slot);

					if (stack.equals(equipped))
					{
						equippedTick(stack, livingEntity);
					}
				}
			}
		}
	}

	/**
	 * Public and static, so it can run for any entity and stack, not only from inventoryTick; it
	 * does nothing unless the entity is in water.
	 */
	public static void equippedTick(ItemStack stack, LivingEntity entity)
	{
		if (entity != null && entity.isInWater())
		{
			if (Configs.WATER_PEARL.enableWaterBreathing.get())
			{
				// Adds two air per call, capped at 300; for example, 299 becomes 300 rather than
				// 301.
				entity.setAirSupply(Math.min(300, entity.getAirSupply() + 2));
			}

			HolderLookup.Provider provider = entity.level().registryAccess();

			if (Helpers.getEnchantmentLevel(stack, provider, Enchantments.AQUA_AFFINITY) > 0)
				entity.addEffect(new MobEffectInstance(MobEffects.CONDUIT_POWER, 20));

			if (Helpers.getEnchantmentLevel(stack, provider, Enchantments.DEPTH_STRIDER) > 0)
				entity.addEffect(new MobEffectInstance(MobEffects.DOLPHINS_GRACE, 20));
		}
	}

	@Override
	public boolean isEnchantable(ItemStack stack)
	{
		return true;
	}

	@Override
	public int getEnchantmentValue()
	{
		return ArmorMaterials.DIAMOND.value().enchantmentValue();
	}

	@Override
	public boolean canApplyEnchantment(ItemStack stack, Holder<Enchantment> enchantment)
	{
		return enchantment.is(Enchantments.AQUA_AFFINITY) || enchantment.is(Enchantments.DEPTH_STRIDER);
	}

	@Override
	public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag)
	{
		// Builds a comma-separated feature list; with both flags on it reads tank text, then a
		// comma, then placement text, and the line is prefixed with the water label and a space.
		String text = "";

		if (Configs.WATER_PEARL.enableInfiniteWaterTank.get())
		{
			text += (text.isEmpty() ? "" : ", ") + I18n.get("info.terraqueous.waterpearl.tank");
		}

		if (Configs.WATER_PEARL.enableWorldInteraction.get())
		{
			text += (text.isEmpty() ? "" : ", ") + I18n.get("info.terraqueous.waterpearl.placement");
		}

		if (!text.isEmpty())
		{
			tooltip.add(Component.literal(I18n.get("info.terraqueous.waterpearl.water") + " " + text));
		}

		if (Configs.WATER_PEARL.enableWaterBreathing.get())
		{
			tooltip.add(Component.translatable("info.terraqueous.waterpearl.breath"));
		}
	}
}
