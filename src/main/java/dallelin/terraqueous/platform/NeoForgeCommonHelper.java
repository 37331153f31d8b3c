/*
 * Implements the platform hooks with NeoForge. Fluid methods go through the item fluid-handler
 * capability and fall back to the vanilla bucket defaults when an item has none. Growth, crafting,
 * enchanting and lightning hooks forward to NeoForge event hooks. Filling and draining first
 * simulate one bucket volume and execute only when the whole amount fits. If the handler then
 * reports a different container stack, that stack replaces the one in the player's hand.
 */
package dallelin.terraqueous.platform;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.neoforge.common.CommonHooks;
import net.neoforged.neoforge.event.EventHooks;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.fluids.FluidUtil;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;

import dallelin.terraqueous.api.machines.CapabilityStormForge;
import dallelin.terraqueous.api.machines.IStormForgeStackHandler;
import dallelin.terraqueous.common.block.BlockPlanter;

public class NeoForgeCommonHelper implements ICommonHelper
{
	@Override
	public boolean canBoatInFluid(final Boat boat, final FluidState fluid)
	{
		return boat.canBoatInFluid(fluid);
	}

	@Override
	public int getBurnTime(final ItemStack stack)
	{
		// Burn time is asked for smelting recipes specifically.
		return stack.getBurnTime(RecipeType.SMELTING);
	}

	@Override
	public float getEnchantPowerBonus(final LevelReader world, final BlockPos pos)
	{
		return world.getBlockState(pos).getEnchantPowerBonus(world, pos);
	}

	@Override
	public boolean isCompletedFluidHolder(final ItemStack stack)
	{
		// An item with a fluid handler counts as complete unless some tank is partly filled. With
		// a capacity of 1000, a tank holding 500 fails, while 0 or 1000 passes.
		IFluidHandlerItem handler = FluidUtil.getFluidHandler(stack).orElse(null);

		if (handler != null)
		{
			for (int index = 0; index < handler.getTanks(); index++)
			{
				int fill = handler.getFluidInTank(index).getAmount();

				if (fill > 0 && fill < handler.getTankCapacity(index)) return false;
			}

			return true;
		}

		return ICommonHelper.super.isCompletedFluidHolder(stack);
	}

	@Override
	public boolean isFluidHolder(final ItemStack stack)
	{
		// True for any item exposing a fluid handler, and for a vanilla bucket item even without
		// one.
		return FluidUtil.getFluidHandler(stack).orElse(null) != null || ICommonHelper.super.isFluidHolder(stack);
	}

	@Override
	public boolean storeFluid(final ItemStack container, final Player player, final Fluid fluid)
	{
		IFluidHandlerItem handler = FluidUtil.getFluidHandler(container).orElse(null);

		if (handler != null)
		{
			FluidStack fluidStack = new FluidStack(fluid, FluidType.BUCKET_VOLUME);

			// The simulated fill must accept exactly one bucket volume. A handler taking less,
			// such as a nearly full tank, falls through to the vanilla bucket path.
			if (handler.fill(fluidStack, IFluidHandler.FluidAction.SIMULATE) == FluidType.BUCKET_VOLUME)
			{
				// Creative players get success without the container being filled or changed.
				if (!player.getAbilities().instabuild)
				{
					handler.fill(fluidStack, IFluidHandler.FluidAction.EXECUTE);
					writeBack(container, player, handler.getContainer());
				}

				return true;
			}
		}

		return ICommonHelper.super.storeFluid(container, player, fluid);
	}

	@Override
	public Fluid getFluid(final ItemStack container, final Player player)
	{
		IFluidHandlerItem handler = FluidUtil.getFluidHandler(container).orElse(null);

		if (handler != null)
		{
			// Fluids are tried in the order the planter lists them, and the first one that drains
			// a full bucket volume is returned.
			for (Fluid fluid : BlockPlanter.getSupportedFluids())
			{
				FluidStack fluidStack = handler.drain(new FluidStack(fluid, FluidType.BUCKET_VOLUME), IFluidHandler.FluidAction.SIMULATE);

				if (fluidStack.getAmount() == FluidType.BUCKET_VOLUME)
				{
					if (!player.getAbilities().instabuild)
					{
						// Draining with the simulated result removes the same fluid and amount
						// that the simulation found.
						handler.drain(fluidStack, IFluidHandler.FluidAction.EXECUTE);
						writeBack(container, player, handler.getContainer());
					}

					return fluid;
				}
			}
		}

		return ICommonHelper.super.getFluid(container, player);
	}

	private static void writeBack(final ItemStack container, final Player player, final ItemStack result)
	{
		// Compared by identity, so a handler that changed the stack in place needs no swap.
		if (result == container) return;

		for (InteractionHand hand : InteractionHand.values())
		{
			// Only a stack held in the main hand or off hand is replaced. A container held
			// anywhere else gets no replacement.
			if (player.getItemInHand(hand) == container)
			{
				player.setItemInHand(hand, result);
				return;
			}
		}
	}

	@Override
	public boolean canGrowTree(final Level world, final BlockPos pos, final RandomSource random)
	{
		// A cancelled grow event means the tree may not grow.
		return !EventHooks.fireBlockGrowFeature(world, random, pos, null).isCanceled();
	}

	@Override
	public void firePlayerCraftingEvent(Player player, ItemStack stack, Container container)
	{
		EventHooks.firePlayerCraftingEvent(player, stack, container);
	}

	@Override
	public IStormForgeStackHandler getStormForgeStackHandler(final ItemStack stack)
	{
		// Returns whatever the storm-forge capability gives for the stack, which is null when the
		// item does not provide it.
		return stack.getCapability(CapabilityStormForge.SPECIAL_STACK);
	}

	@Override
	public int onEnchantmentLevelSet(Level level, BlockPos pos, int option, int power, ItemStack stack, int cost)
	{
		return EventHooks.onEnchantmentLevelSet(level, pos, option, power, stack, cost);
	}

	@Override
	public boolean processLightningStrike(final Entity entity, final LightningBolt lightningBolt)
	{
		// The event hook returns true when the strike is cancelled, so the result is negated to
		// mean the strike goes ahead.
		return !EventHooks.onEntityStruckByLightning(entity, lightningBolt);
	}

	@Override
	public void setCraftingPlayer(final Player player)
	{
		CommonHooks.setCraftingPlayer(player);
	}
}
