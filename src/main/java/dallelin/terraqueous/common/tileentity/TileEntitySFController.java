/*
 * Runs a server-side, weather-driven processing machine over inventory slots 0–12. Slots 0–5 queue
 * inputs, slot 6 holds the item being worked and slots 7–12 take results. Each tick may call down
 * lightning. It then either pulls one input into slot 6 through getNextItem, or advances slot 6 by
 * the first route that claims it: a special stack handler, a registered recharge handler, a repair
 * handler, or smelting. delayTime counts progress and isWorking marks whether slot 6 still needs
 * work; both are saved, and slot 6 is also synced so clients can render it and read progress.
 */
package dallelin.terraqueous.common.tileentity;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.apache.commons.lang3.tuple.Triple;

import dallelin.core.common.Helpers;
import dallelin.terraqueous.Configs;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.api.machines.IStormForgeRechargeHandler;
import dallelin.terraqueous.api.machines.IStormForgeRepairHandler;
import dallelin.terraqueous.api.machines.IStormForgeStackHandler;
import dallelin.terraqueous.api.machines.StormForgeRegistry;
import dallelin.terraqueous.common.inventory.InventoryStormForge;
import dallelin.terraqueous.common.misc.StormForgeHelper;
import dallelin.terraqueous.platform.TerraServices;

public class TileEntitySFController extends TileEntityAutoCrafting
{
	public TileEntitySFController(BlockPos worldPosition, BlockState blockState)
	{
		super(Roster.Tiles.STORMFORGE_ALTER.get(), worldPosition, blockState);
		// The inventory routes the four horizontal faces to its one view; up and down stay closed.
		this.inventory = new InventoryStormForge(this);
	}

	/**
	 * Progress counter for slot 6, reset to 0 when a step completes or a new item is pulled in;
	 * repair and smelting add getValue increments, special stacks add one per tick.
	 */
	public short delayTime;
	/**
	 * True while slot 6 still needs processing; false means slot 6 only waits for an output slot.
	 */
	private boolean isWorking;
	public float renderRotation;

	@Override
	protected void buildNBT(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.buildNBT(nbtTag, provider);
		nbtTag.putShort("delayTime", this.delayTime);
		nbtTag.putBoolean("isWorking", this.isWorking);
	}

	@Override
	protected void processNBT(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.processNBT(nbtTag, provider);
		this.delayTime = nbtTag.getShort("delayTime");
		this.isWorking = nbtTag.getBoolean("isWorking");
	}

	@Override
	protected void processNBT_SaveOnly(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.processNBT_SaveOnly(nbtTag, provider);

		// Applied only when "items" is absent, so a save that carries the inventory never has slot
		// 6 replaced from "processing".
		if (!nbtTag.contains("items") && nbtTag.contains("processing")) // Switch to "processing" being part of inventory
			this.inventory.setItem(6, ItemStack.parseOptional(provider, nbtTag.getCompound("processing")));
	}

	@Override
	protected void buildNBT_SyncOnly(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.buildNBT_SyncOnly(nbtTag, provider);
		// Clients need slot 6 for getCenterItem, getProcessType and getProgressScaled. An empty
		// slot is sent as an empty tag, which reads back as an empty stack.
		nbtTag.put("processing", this.inventory.getItem(6).saveOptional(provider));
	}

	@Override
	protected void processNBT_SyncOnly(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.processNBT_SyncOnly(nbtTag, provider);
		if (nbtTag.contains("processing")) this.inventory.setItem(6, ItemStack.parseOptional(provider, nbtTag.getCompound("processing")));
	}

	@Override
	public void tick()
	{
		final Level world = this.getLevel();
		// Everything below runs only with a level present and on the server.
		if (world == null || world.isClientSide()) return;
		final BlockPos pos = this.getBlockPos();
		boolean canBlockSeeSky = world.canSeeSky(pos.above());
		boolean wasStruck = false, instantComplete = false;

		if (canBlockSeeSky && world.isThundering())
		{
			// With a thunder level of 1.0 this gives 100, a one-in-100 chance per tick; at 0.5 it
			// gives 150.
			int lightningChance = (int)(200.0F - world.getThunderLevel(1.0F) * 100.0F);

			if (world.random.nextInt(lightningChance) == 0)
			{
				wasStruck = true;
				if (world instanceof ServerLevel) StormForgeHelper.spawnLighting((ServerLevel)world, pos, false);
				// Instant completion needs a second roll with twice the bound, so with a bound of
				// 100 it happens about once in 100 × 200 = 20000 ticks.
				if (world.random.nextInt(lightningChance * 2) == 0) instantComplete = true;
				StormForgeHelper.moveFire(world, pos);
			}
		}

		Block block = world.getBlockState(pos.above()).getBlock();
		// Runs every tick, whatever the weather: the block directly above is removed whenever it
		// is fire or any FireBlock.
		if (block == Blocks.FIRE || block instanceof FireBlock) world.removeBlock(pos.above(), false);

		ItemStack processStack = this.inventory.getItem(6);

		if (processStack.isEmpty()) // Nothing to process
		{
			// Idle, so the next input is pulled and synced at once, as nothing else syncs on this
			// path.
			this.getNextItem(true);
		}
		else // Stuff to work on
		{
			boolean moveToOutput = !this.isWorking; // Not being worked on, so it only needs moving to an output slot.

			if (this.isWorking) // working on an item
			{
				// The special-stack check comes first, so a stack claimed by its own handler never
				// reaches the recharge, repair or smelting routes.
				if (!this.isSFStack(6)) // Handled by recharging, repairing or smelting
				{
					boolean processed = false;

					for (IStormForgeRechargeHandler rechargeHandler : StormForgeRegistry.getRechargeHandlers())
					{
						if (rechargeHandler.handleStack(processStack))
						{
							processed = true;
							// Charging runs on every tick before the throttle below, with power
							// quartered when the sky is blocked; the item leaves once the handler
							// stops using power or reports full.
							boolean used = rechargeHandler.charge(processStack, this.getPower(rechargeHandler.multiplier(), wasStruck, !canBlockSeeSky), instantComplete);
							moveToOutput = !used || rechargeHandler.isFull(processStack);
							break;
						}
					}

					// On 4 of every 10 ticks without sky this returns early, so repair and
					// smelting advance at about 60% of the rate and delayTime is left unchanged on
					// those ticks.
					if (!canBlockSeeSky && world.random.nextInt(10) < 4) return; // Throttles the rest when the block can't see the sky.

					// getValue(1, …) adds at least 1 per tick, more as the two level factors rise;
					// with both at 1.0 the raw value is 1 + 0.5 + 2.25 = 3.75, doubled on a
					// strike.
					this.delayTime += this.getValue(1, wasStruck, false);

					if (!processed)
					{
						for (IStormForgeRepairHandler repairHandler : StormForgeRegistry.getRepairHandlers())
						{
							if (repairHandler.handleStack(processStack))
							{
								processed = true;
								if (repairHandler.isRepaired(processStack))
								{
									this.delayTime = 0;
									moveToOutput = true;
								}
								else if (this.delayTime >= Configs.STORMFORGE.ticksPerRepairPoint.get() || instantComplete)
								{
									this.delayTime = 0;
									repairHandler.repair(processStack, instantComplete);
									if (wasStruck && !instantComplete) repairHandler.repair(processStack, false);
									moveToOutput = repairHandler.isRepaired(processStack);
								}
								break;
							}
						}
					}

					if (!processed)
					{
						// The Triple holds the result, a Float passed to addExperience and an
						// Integer time scaled by smeltTimeMultiplier; an Integer of 200 with a
						// multiplier of 0.5 completes once delayTime reaches 100.
						Triple<ItemStack, Float, Integer> smelting = this.getSmelted(this.inventory.getItem(6));

						if (!smelting.getLeft().isEmpty())
						{
							processed = true;
							if (this.delayTime >= (int)(smelting.getRight() * Configs.STORMFORGE.smeltTimeMultiplier.get()) || instantComplete)
							{
								this.delayTime = 0;
								ItemStack result = smelting.getLeft();
								if (!result.isEmpty())
								{
									this.addExperience(smelting.getMiddle());
									// The result replaces slot 6 while isWorking stays true, so on
									// a later tick it goes through the routes again and moves to
									// output if none claims it.
									this.inventory.setItem(6, result.copy());
								}
							}
						}
					}

					// Items no route claims go straight to output without being worked.
					if (!processed) moveToOutput = true;
				}
				else // Special stack with its own handler
				{
					// Special stacks count plain ticks, not weather-scaled increments.
					++this.delayTime;
					IStormForgeStackHandler stackHandler = this.getStackHandler(processStack);
					if (stackHandler != null)
					{
						this.inventory.setItem(6, stackHandler.processStack(processStack, this.delayTime, wasStruck, world, pos));
						moveToOutput = stackHandler.isFinished(processStack, this.delayTime, wasStruck, world, pos);
					}
					else moveToOutput = true;

					if (moveToOutput) this.delayTime = 0;
				}
			}

			if (moveToOutput)
			{
				// isWorking is cleared before an output slot is known, so a stack with nowhere to
				// go stays in slot 6 and is retried each tick without further processing.
				this.isWorking = false;
				processStack = this.inventory.getItem(6);
				byte outputSlot = this.getOutputSlot(processStack, true);

				if (outputSlot > -1) // Output Slot found
				{
					ItemStack outputSlotStack = this.inventory.getItem(outputSlot);

					if (!outputSlotStack.isEmpty())
						outputSlotStack.grow(!processStack.isEmpty() ? processStack.getCount() : 1); // Stack is valid and has the same item, increase count.
					else
						this.inventory.setItem(outputSlot, processStack); // Output slotstack is empty, set it to the result stack

					this.inventory.setItem(6, ItemStack.EMPTY);
					// Refills slot 6 without its own sync, since syncTile below sends both changes
					// together.
					this.getNextItem(false); // See if we can keep going, and there are more items in the ingredients queue.

					Helpers.syncTile(this);
				}
			}
		}
	}

	// Insert Functions //

	private void getNextItem(boolean syncOnMove)
	{
		// Takes one item from the first input slot whose stack has an output slot available, marks
		// work started and resets delayTime; if no slot qualifies nothing changes.
		for (byte slot=0; slot < 6; slot++) // Search thru the 6 'ingredient/input' slots
		{
			ItemStack stackInSlot = this.inventory.getItem(slot);

			if (!stackInSlot.isEmpty() && this.getOutputSlot(stackInSlot, false) > -1) // Found a valid item with a place to go once it is done.
			{
				this.inventory.setItem(6, stackInSlot.split(1));
				this.isWorking = true;
				if (stackInSlot.isEmpty()) this.inventory.setItem(slot, ItemStack.EMPTY); // Potentially used up the item, so delete it.
				this.delayTime = 0;
				if (syncOnMove) Helpers.syncTile(this); // Skipped when the caller syncs afterwards
				return;
			}
		}
	}

	private double getPower(double multiplier, boolean wasStruck, boolean doReduction)
	{
		// Power is getValue of the configured powerPerTickBase times the handler multiplier; with
		// a base of 10, both level factors at 0 and no strike, a multiplier of 1.5 gives 15.
		int base = getValue(Configs.STORMFORGE.powerPerTickBase.get(), wasStruck, doReduction);
		return base * multiplier;
	}

	private int getValue(int base, boolean wasStruck, boolean doReduction)
	{
		// The base is scaled by the two level factors with weights 0.5 and 2.25, doubled on a
		// strike, quartered when doReduction is set, then rounded up by Mth.ceil; base 4 with both
		// factors 0 and reduction gives exactly 1.
		float value = base + ((0.50F * base * this.getLevel().getRainLevel(1.0F)) + (0.75F * base * this.getLevel().getThunderLevel(1.0F) * 3));

		value *= ((wasStruck ? 2.0F : 1.0F) * (doReduction ? 0.25F : 1.0F));

		return Mth.ceil(value);
	}

	public AABB getRenderBoundingBox()
	{
		// The box reaches 3 blocks out horizontally, 1 below and 3 above, 7 × 5 × 7 blocks around
		// the block. The renderer hands it to the game as its render bounding box.
		BlockPos pos = this.getBlockPos();
		return new AABB(pos.getX() - 3, pos.getY() - 1, pos.getZ() - 3, pos.getX() + 1 + 3, pos.getY() + 1 + 3, pos.getZ() + 1 + 3);
	}

	// Helper Functions //

	private byte getOutputSlot(ItemStack item, boolean currentItem)
	{
		// Non-stackable items take the first empty output slot; stackable ones first seek, on pass
		// 0, a matching stack whose combined count stays within both limits (60 + 1 fits under 64,
		// 64 + 1 does not), then fall back to an empty slot on pass 1.
		if (item == null) return -1;

		if (!currentItem)
		{
			// For a queued item, its smelting result if smeltable, else a single item of it, is
			// checked in place of item.
			Triple<ItemStack, Float, Integer> smelting = this.getSmelted(item);
			if (!smelting.getLeft().isEmpty()) item = smelting.getLeft().copy();
			else item = item.copyWithCount(1);
		}

		boolean useFreeSlot = !item.isStackable();

		for (byte pass=0; pass<2; pass++)
		{
			for (byte slot=7; slot<13; slot++) // Search thru the 6 'output' slots
			{
				if (useFreeSlot)
				{
					if (this.inventory.getItem(slot).isEmpty()) return slot; // Empty slot, return immediately for the items that can't stack on themselves.
				}
				else // Stackable item, look for a matching stack first
				{
					ItemStack stackInSlot = this.inventory.getItem(slot);

					if (!stackInSlot.isEmpty() && ItemStack.isSameItemSameComponents(stackInSlot, item)) // Non-empty slot has the same item and data, see if there is room.
					{
						int result = stackInSlot.getCount() + item.getCount();
						if (result <= this.inventory.getMaxStackSize() && result <= item.getMaxStackSize()) return slot; // Would fit in a slot when combined.
					}
				}
			}

			useFreeSlot = true;
		}

		return -1; // no valid Output Slot
	}

	// Special Stack Handlers //

	private IStormForgeStackHandler getStackHandler(ItemStack stack)
	{
		// Lookup order is the item itself, then its SPECIAL_STACK capability, then registered
		// handlers matched by handleStack; the first two are returned without asking handleStack.
		IStormForgeStackHandler handler = null;

		if (!stack.isEmpty())
		{
			if (stack.getItem() instanceof IStormForgeStackHandler)
			{
				handler = (IStormForgeStackHandler)stack.getItem();
			}
			else // Not an implementor, see if capable item
			{
				handler = TerraServices.COMMON.getStormForgeStackHandler(stack);
			}

			if (handler == null) // Check custom registered handlers
			{
				for (IStormForgeStackHandler stackhandler : StormForgeRegistry.getStackHandlers())
				{
					if (stackhandler.handleStack(stack)) return stackhandler;
				}
			}
		}

		return handler;
	}

	// Blit Helpers //

	private boolean isSFStack(int slotId)
	{
		ItemStack stackInSlot = this.inventory.getItem(slotId);
		IStormForgeStackHandler handler;
		// The found handler must also accept the stack through handleStack.
		if (!stackInSlot.isEmpty() && ((handler = getStackHandler(stackInSlot)) != null)) return handler.handleStack(stackInSlot);
		return false;
	}

	private boolean isChargeable(int slotId)
	{
		ItemStack stackInSlot = this.inventory.getItem(slotId);
		if (!stackInSlot.isEmpty())
		{
			for (IStormForgeRechargeHandler rechargeHandler : StormForgeRegistry.getRechargeHandlers())
			{
				if (rechargeHandler.handleStack(stackInSlot)) return true;
			}
		}
		return false;
	}

	private boolean isRepairable(int slotId)
	{
		ItemStack stackInSlot = this.inventory.getItem(slotId);
		if (!stackInSlot.isEmpty())
		{
			for (IStormForgeRepairHandler repairHandler : StormForgeRegistry.getRepairHandlers())
			{
				if (repairHandler.handleStack(stackInSlot)) return true;
			}
		}
		return false;
	}

	@Nonnull
	public ItemStack getCenterItem()
	{
		ItemStack stackInSlot = this.inventory.getItem(6);
		// Shows slot 6 only while isWorking, so an item waiting for an output slot renders as
		// empty.
		return stackInSlot.isEmpty() || !this.isWorking ? ItemStack.EMPTY : stackInSlot.copy();
	}

	public short getProcessType(byte slotId)
	{
		// Codes follow the tick's priority: 4 special, 1 recharge, 2 repair, 3 smelt, 0 none; -1
		// for an empty slot or an idle slot 6.
		if (!this.inventory.getItem(slotId).isEmpty())
		{
			if (slotId == 6 && !this.isWorking) return -1;
			if (this.isSFStack(slotId)) return 4;
			if (this.isChargeable(slotId)) return 1;
			if (this.isRepairable(slotId)) return 2;
			if (this.isSmeltable(this.inventory.getItem(slotId))) return 3;
			return 0;
		}

		return -1;
	}

	public int getProgressScaled(int graphicWidth)
	{
		// For repair with delayTime 10, a width of 24 and ticksPerRepairPoint 40, this gives 240 /
		// 40 = 6; charging has no delay-based progress and returns -1.
		int base = this.delayTime * graphicWidth;

		if (this.isSFStack(6))
		{
			ItemStack stackInSlot = this.inventory.getItem(6);
			IStormForgeStackHandler handler = this.getStackHandler(stackInSlot);
			int ticks = (handler != null) ? handler.ticksToComplete(stackInSlot) : -1;
			return ticks > 0 ? base / ticks : -1;
		}
		if (this.isChargeable(6)) return -1;
		if (this.isRepairable(6)) return base / Configs.STORMFORGE.ticksPerRepairPoint.get();

		Triple<ItemStack, Float, Integer> smelting = this.getSmelted(this.inventory.getItem(6));
		if (!smelting.getLeft().isEmpty()) return (int)(base / (smelting.getRight() * Configs.STORMFORGE.smeltTimeMultiplier.get()));

		return -1;
	}
}
