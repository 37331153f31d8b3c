/*
 * Implements ICommonHelper with Fabric APIs: fuel times come from FuelRegistry, block and fluid
 * checks use tag membership, and fluid containers are read and filled through the Fabric transfer
 * API. Each fluid method first looks up an item Storage for the stack and falls back to the
 * ICommonHelper default when none exists. Fluid moves run inside a Transaction and always work in
 * whole buckets, with the commit skipped when the player's method_31549().field_7477 flag is set.
 */
package dallelin.terraqueous.platform;

import net.fabricmc.fabric.api.registry.FuelRegistry;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidConstants;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1690;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3481;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_4538;

import dallelin.terraqueous.common.block.BlockPlanter;

public class FabricCommonHelper implements ICommonHelper
{
	@Override
	public boolean canBoatInFluid(class_1690 boat, class_3610 fluid)
	{
		// Boats are allowed only on fluid states in the class_3486.field_15517 tag; the boat
		// itself is not consulted.
		return fluid.method_15767(class_3486.field_15517);
	}

	@Override
	public int getBurnTime(class_1799 stack)
	{
		Integer burnTime = FuelRegistry.INSTANCE.get(stack.method_7909());
		// Items absent from the fuel registry give null, mapped here to a burn time of 0.
		return burnTime != null ? burnTime : 0;
	}

	@Override
	public float getEnchantPowerBonus(class_4538 world, class_2338 pos)
	{
		// The bonus is all or nothing: 1 when the block at pos is in the class_3481.field_44472
		// tag, otherwise 0.
		return (world.method_8320(pos).method_26164(class_3481.field_44472)) ? 1F : 0F;
	}

	@Override
	public boolean isCompletedFluidHolder(class_1799 stack)
	{
		Storage<FluidVariant> handler = FluidStorage.ITEM.find(stack, ContainerItemContext.withConstant(stack));

		if (handler != null)
		{
			for (StorageView<FluidVariant> view : handler)
			{
				long fill = view.getAmount();
				// Only a partly filled view makes the holder incomplete; with a capacity of 81000
				// droplets, an amount of 40500 returns false, while 0 or 81000 do not.
				if (fill > 0 && fill < view.getCapacity()) return false;
			}

			// Reached when every view is empty or full, including a storage with no views at all.
			return true;
		}

		return ICommonHelper.super.isCompletedFluidHolder(stack);
	}

	@Override
	public boolean isFluidHolder(class_1799 stack)
	{
		return FluidStorage.ITEM.find(stack, ContainerItemContext.withConstant(stack)) != null || ICommonHelper.super.isFluidHolder(stack);
	}

	@Override
	public boolean storeFluid(class_1799 container, class_1657 player, class_3611 fluid)
	{
		Storage<FluidVariant> handler = FluidStorage.ITEM.find(container, getContext(container, player));

		if (handler != null)
		{
			FluidVariant fluidVariant = FluidVariant.of(fluid);

			try (Transaction transaction = Transaction.openOuter())
			{
				// Succeeds only when exactly one bucket (81000 droplets) is accepted; a partial
				// insert is never committed and the default storeFluid is tried instead.
				if (handler.insert(fluidVariant, FluidConstants.BUCKET, transaction) == FluidConstants.BUCKET)
				{
					// When the flag is set the transaction closes uncommitted, so the insertion is
					// rolled back, yet true is still returned.
					if (!player.method_31549().field_7477) transaction.commit();

					return true;
				}
			}
		}

		return ICommonHelper.super.storeFluid(container, player, fluid);
	}

	@Override
	public class_3611 getFluid(class_1799 container, class_1657 player)
	{
		Storage<FluidVariant> handler = FluidStorage.ITEM.find(container, getContext(container, player));

		if (handler != null)
		{
			// Fluids are tried in the order BlockPlanter.getSupportedFluids gives them, and the
			// first one that yields a full bucket wins.
			for (class_3611 fluid : BlockPlanter.getSupportedFluids())
			{
				FluidVariant fluidVariant = FluidVariant.of(fluid);

				// Each attempt has its own transaction, so a failed or uncommitted extraction is
				// rolled back when the try block closes.
				try (Transaction transaction = Transaction.openOuter())
				{
					if (handler.extract(fluidVariant, FluidConstants.BUCKET, transaction) == FluidConstants.BUCKET)
					{
						if (!player.method_31549().field_7477) transaction.commit();

						return fluid;
					}
				}
			}
		}

		return ICommonHelper.super.getFluid(container, player);
	}

	private static ContainerItemContext getContext(class_1799 container, class_1657 player)
	{
		for (class_1268 hand : class_1268.values())
		{
			// Matches by reference, so only the exact stack instance in a hand gets a
			// player-interaction context tied to that hand.
			if (player.method_5998(hand) == container) return ContainerItemContext.forPlayerInteraction(player, hand);
		}

		// Stacks not held in either hand get a context built from the stack alone.
		return ContainerItemContext.withConstant(container);
	}
}
