/*
 * Declares the platform hooks the mod calls for boats, fuel, enchanting power, fluid containers,
 * tree growth, crafting, storm-forge stacks and lightning. Three methods have no default. The rest
 * fall back to vanilla-only behaviour or to pass-through values, which a platform implementation
 * overrides where it has richer hooks.
 */
package dallelin.terraqueous.platform;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

import dallelin.core.common.Helpers;
import dallelin.terraqueous.api.machines.IStormForgeStackHandler;
import dallelin.terraqueous.common.misc.Tags;

public interface ICommonHelper
{
	boolean canBoatInFluid(final Boat boat, final FluidState fluid);

	int getBurnTime(final ItemStack stack);

	float getEnchantPowerBonus(final LevelReader world, final BlockPos pos);

	/**
	 * The default counts any item tagged as a bucket as filled, without looking at its contents.
	 */
	default boolean isCompletedFluidHolder(final ItemStack stack)
	{
		return stack.is(Tags.Items.BUCKETS);
	}

	default boolean isFluidHolder(final ItemStack stack)
	{
		return stack.getItem() instanceof BucketItem;
	}

	/**
	 * Only an empty vanilla bucket is handled: water or lava swaps it for the matching filled
	 * bucket. It returns true for any empty bucket, even when the fluid is neither and nothing is
	 * given, and false for every other item.
	 */
	default boolean storeFluid(final ItemStack container, final Player player, final Fluid fluid)
	{
		// NOTE: Base-game capable only
		if (container.is(Items.BUCKET))
		{
			Item item = null;

			if (fluid == Fluids.WATER) item = Items.WATER_BUCKET;
			else if (fluid == Fluids.LAVA) item = Items.LAVA_BUCKET;

			// Creative players keep the empty bucket and receive nothing. Otherwise the filled
			// bucket is given first, then one empty bucket is taken from the stack.
			if (!player.getAbilities().instabuild && item != null)
			{
				Helpers.giveItem(player, new ItemStack(item));
				container.shrink(1);
			}

			return true;
		}

		return false;
	}

	/**
	 * Works like storeFluid in reverse: a water or lava bucket yields its fluid and, outside
	 * creative, is traded for an empty bucket. Any other item returns null and is left unchanged.
	 */
	default Fluid getFluid(final ItemStack container, final Player player)
	{
		// NOTE: Base-game capable only
		Fluid fluid = null;

		if (container.is(Items.WATER_BUCKET)) fluid = Fluids.WATER;
		else if (container.is(Items.LAVA_BUCKET)) fluid = Fluids.LAVA;

		if (!player.getAbilities().instabuild && fluid != null)
		{
			Helpers.giveItem(player, new ItemStack(Items.BUCKET));
			container.shrink(1);
		}

		return fluid;
	}

	/**
	 * The remaining defaults let the action go ahead or hand a value back unchanged. For example,
	 * the enchanting cost is returned as passed, a lightning strike is processed, and the
	 * storm-forge handler is null.
	 */
	default boolean canGrowTree(final Level world, final BlockPos pos, final RandomSource random)
	{
		return true;
	}

	default void firePlayerCraftingEvent(final Player player, final ItemStack craftedStack, final Container craftMatrix)
	{

	}

	default IStormForgeStackHandler getStormForgeStackHandler(final ItemStack stack)
	{
		return null;
	}

	default int onEnchantmentLevelSet(Level world, BlockPos pos, int option, int power, ItemStack stack, int cost)
	{
		return cost;
	}

	default boolean processLightningStrike(final Entity entity, final LightningBolt lightningBolt)
	{
		return true;
	}

	default void setCraftingPlayer(final Player player)
	{

	}
}
