/*
 * Runs a two-slot smelting furnace over a 17-slot inventory: fuel slots 0-2, input slots 3-8, cook
 * slots 9-10 and output slots 11-16. On each server tick it burns fuel, advances each cook slot's
 * timer, moves finished or unsmeltable items to the outputs, refills cook slots from the inputs
 * and flips the block's LIT state. The cloud variant needs no fuel and takes twice as long per
 * recipe time. Rain and thunder each give the cloud variant one extra point of progress per tick.
 * isCloud and isSmelting go into every NBT build, while timers and fuel are written only to the
 * save-only tag, and furnaceData exposes six values to a menu.
 */
package dallelin.terraqueous.common.tileentity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.util.Mth;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.apache.commons.lang3.tuple.Triple;

import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.block.BlockFurnace;
import dallelin.terraqueous.common.inventory.InventoryCraftFurnace;
import dallelin.terraqueous.platform.TerraServices;

public class TileEntityCraftFurnace extends TileEntityAutoCrafting
{
	/**
	 * Progress in ticks for cook slots 0 and 1, compared against finishTime and reset to 0 when an
	 * item leaves its cook slot.
	 */
	private int[] smeltTime = new int[2];
	/**
	 * burnTime counts down the ticks left on the current fuel item, and burnValue keeps that
	 * fuel's full burn time so the remaining fraction can be shown.
	 */
	private int burnTime, burnValue;
	public boolean isCloud;
	/**
	 * Mirrors the block's LIT property, so tick() only writes the block state when this flag
	 * changes.
	 */
	private boolean isSmelting;
	/**
	 * Ticks needed per cook slot. tick() replaces it from the recipe while the slot holds an item,
	 * so the constructor's values only hold until then.
	 */
	private final short[] finishTime;

	/**
	 * Index 0 is burnTime, 1 is burnValue, 2-3 are smeltTime and 4-5 are finishTime. Other indices
	 * read 0, and writes to them are ignored.
	 */
	public final ContainerData furnaceData = new ContainerData()
	{
		@Override
		public int get(int slot)
		{
			int result;

			switch (slot)
			{
				case 0:
					result = burnTime;
					break;
				case 1:
					result = burnValue;
					break;
				case 2:
					result = smeltTime[0];
					break;
				case 3:
					result = smeltTime[1];
					break;
				case 4:
					result = finishTime[0];
					break;
				case 5:
					result = finishTime[1];
					break;
				default:
					result = 0;
			}

			return result;
		}

		@Override
		public void set(int slot, int value)
		{
			switch (slot)
			{
				case 0:
					burnTime = value;
					break;
				case 1:
					burnValue = value;
					break;
				case 2:
					smeltTime[0] = value;
					break;
				case 3:
					smeltTime[1] = value;
					break;
				case 4:
					finishTime[0] = (short)value;
					break;
				case 5:
					finishTime[1] = (short)value;
					break;
			}
		}

		@Override
		public int getCount()
		{
			return 6;
		}
	};

	public TileEntityCraftFurnace(boolean isCloud, BlockPos position, BlockState state)
	{
		// The tile type depends on the cloud flag, so the variant must be known at construction as
		// well as being reloaded from NBT.
		super((isCloud) ? Roster.Tiles.CLOUD_CRAFTFURNACE.get() : Roster.Tiles.CRAFTFURNACE.get(), position, state);
		this.isCloud = isCloud;
		this.inventory = new InventoryCraftFurnace(this, this.isCloud);
		// Defaults of 600 ticks for the cloud variant and 250 for the normal one, used until
		// tick() recomputes them from a recipe.
		this.finishTime = (this.isCloud) ? new short[] { 600, 600 } : new short[] { 250, 250 };
	}

	@Override
	protected void buildNBT(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.buildNBT(nbtTag, provider);
		// These two flags are written here and not in the save-only tag, so they are part of every
		// NBT build.
		nbtTag.putBoolean("isCloud", this.isCloud);
		nbtTag.putBoolean("isSmelting", this.isSmelting);
	}

	@Override
	protected void buildNBT_SaveOnly(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		nbtTag.putIntArray("smeltTime", this.smeltTime);
		nbtTag.putInt("burnTime", this.burnTime);
		nbtTag.putInt("burnValue", this.burnValue);
		super.buildNBT_SaveOnly(nbtTag, provider);
	}

	@Override
	protected void processNBT(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.processNBT(nbtTag, provider);
		this.isCloud = nbtTag.getBoolean("isCloud");
		this.isSmelting = nbtTag.getBoolean("isSmelting");
	}

	@Override
	protected void processNBT_SaveOnly(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		// getIntArray gives an empty array for a missing key, which would break smeltTime[1]. An
		// absent key therefore keeps the current timers.
		if (nbtTag.contains("smeltTime")) this.smeltTime = nbtTag.getIntArray("smeltTime");
		this.burnTime = nbtTag.getInt("burnTime");
		this.burnValue = nbtTag.getInt("burnValue");

		// Legacy support: Convert old 4 list format to new 1
		if (nbtTag.contains("itemsFuel") || nbtTag.contains("itemsInput") || nbtTag.contains("itemsSmelt") || nbtTag.contains("itemsOutput"))
		{
			// Missing lists read as empty, and listReader leaves unfilled slots EMPTY, so any
			// subset of the old keys converts. Lengths 3, 6, 2 and 6 fill the 17 slots in order.
			ItemStack[] itemsFuel = this.listReader(provider, nbtTag.getList("itemsFuel", Tag.TAG_COMPOUND), 3);
			ItemStack[] itemsInput = this.listReader(provider, nbtTag.getList("itemsInput", Tag.TAG_COMPOUND), 6);
			ItemStack[] itemsSmelt = this.listReader(provider, nbtTag.getList("itemsSmelt", Tag.TAG_COMPOUND), 2);
			ItemStack[] itemsOutput = this.listReader(provider, nbtTag.getList("itemsOutput", Tag.TAG_COMPOUND), 6);
			ItemStack[] contents = new ItemStack[17];
			System.arraycopy(itemsFuel, 0, contents, 0, 3);
			System.arraycopy(itemsInput, 0, contents, 3, 6);
			System.arraycopy(itemsSmelt, 0, contents, 9, 2);
			System.arraycopy(itemsOutput, 0, contents, 11, 6);
			((InventoryCraftFurnace)this.inventory).setContents(contents);
		}
		else
		{
			// Only the current format goes through the base reader, so the legacy lists and the
			// 'items' list are never both applied.
			super.processNBT_SaveOnly(nbtTag, provider);
		}
	}

	@Override
	public void tick()
	{
		// Only the server advances timers, fuel and items.
		if (this.level == null || this.level.isClientSide()) return;
		boolean finalTick = false;

		if (this.burnTime > 0)
		{
			this.burnTime--;
			// burnTime is already 0 at the check below, so finalTick lets cook slots still gain
			// progress on the tick the fuel runs out.
			finalTick = this.burnTime == 0;
		}

		for (byte slotSmelt = 0; slotSmelt < 2; slotSmelt++)
		{
			ItemStack smeltStack = this.inventory.getItem(9 + slotSmelt);

			if (!smeltStack.isEmpty())
			{
				// The cloud variant always progresses, gaining up to 3 per tick when it is raining
				// and thundering.
				if (this.burnTime > 0 || this.isCloud || finalTick)
				{
					this.smeltTime[slotSmelt]++;
					if (this.isCloud && this.level.isRaining()) this.smeltTime[slotSmelt]++;
					if (this.isCloud && this.level.isThundering()) this.smeltTime[slotSmelt]++;
				}

				Triple<ItemStack, Float, Integer> result = this.getSmelted(smeltStack);
				boolean isItemSmeltable = !result.getLeft().isEmpty();
				// The recipe's cooking time is scaled here. A 200-tick recipe needs 300 ticks, or
				// 600 for the cloud variant. An unsmeltable item gets 0.
				this.finishTime[slotSmelt] = (short) ((int) (result.getRight() * ((this.isCloud) ? 3D : 1.5D)));

				// Unsmeltable items finish at once and pass to the output unchanged.
				if (this.smeltTime[slotSmelt] >= this.finishTime[slotSmelt] || !isItemSmeltable)
				{
					ItemStack[] itemsOutput = new ItemStack[6];
					System.arraycopy(this.inventory.getContents(), 11, itemsOutput, 0, 6);
					// A result of -1 means no output slot fits. The item then stays, and smeltTime
					// keeps rising past finishTime until space appears.
					byte outputSlot = this.getOutputSlot(itemsOutput, smeltStack, isItemSmeltable);

					if (outputSlot > -1)
					{
						// A smeltable item yields the recipe output. An unsmeltable one moves as a
						// one-count copy of the cook stack.
						ItemStack output = (isItemSmeltable) ? result.getLeft() : smeltStack.copy().split(1);
						ItemStack stackInSlot = this.inventory.getItem(11 + outputSlot);
						if (isItemSmeltable) this.addExperience(result.getMiddle());

						if (!stackInSlot.isEmpty())
							stackInSlot.grow(output.getCount());
						else
							this.inventory.setItem(11 + outputSlot, output);

						this.inventory.setItem(9 + slotSmelt, ItemStack.EMPTY);
						this.smeltTime[slotSmelt] = 0;
						// Refilling in the same tick lets the code below see the new stack.
						this.getNextSmeltItem(slotSmelt);
						smeltStack = this.inventory.getItem(9 + slotSmelt);
						this.setChanged();
					}
				}
			}

			if (smeltStack.isEmpty())
			{
				// An empty slot with nothing left to pull keeps its progress at 0.
				if (!this.getNextSmeltItem(slotSmelt) && this.smeltTime[slotSmelt] > 0)
				{
					this.smeltTime[slotSmelt] = 0;
				}
			}
		}

		boolean[] inUse = new boolean[2];

		for (byte slotSmelt = 0; slotSmelt < 2; slotSmelt++)
		{
			// A slot is in use only while its item has not reached its finish time. A finished
			// item blocked by full outputs neither burns fuel nor keeps the furnace lit.
			inUse[slotSmelt] = !this.inventory.getItem(9 + slotSmelt).isEmpty() && this.smeltTime[slotSmelt] < this.finishTime[slotSmelt];
		}

		// Only the normal variant consumes new fuel, and only once the last fuel has run out while
		// a cook slot needs progress. The first fuel slot with a positive burn time wins.
		if (!this.isCloud && this.burnTime < 1 && (inUse[0] || inUse[1]))
		{
			for (byte slotFuel = 0; slotFuel < 3; slotFuel++)
			{
				ItemStack stackFuel = this.inventory.getItem(slotFuel);

				if (!stackFuel.isEmpty())
				{
					int value = TerraServices.COMMON.getBurnTime(stackFuel);

					if (value > 0)
					{
						this.burnValue = value;
						this.burnTime = this.burnValue;

						// The last item of a stack is replaced by its crafting remainder, such as
						// an empty bucket for a lava bucket, or by nothing.
						if (stackFuel.getCount() > 1)
						{
							stackFuel.shrink(1);
						}
						else
						{
							Item fuel = stackFuel.getItem();
							Item item = (fuel.hasCraftingRemainingItem()) ? fuel.getCraftingRemainingItem() : null;
							this.inventory.setItem(slotFuel, (item == null) ? ItemStack.EMPTY : new ItemStack(item));
						}

						this.setChanged();
						break;
					}
				}
			}
		}

		if (this.isSmelting)
		{
			// Turns off when nothing is cooking, or when the normal variant has no fuel left.
			if ((!inUse[0] && !inUse[1]) || (!this.isCloud && this.burnTime < 1))
			{
				this.isSmelting = false;
				// Block.UPDATE_ALL updates neighbours and sends the change to clients, so the lit
				// model changes. The block is only updated when the state actually flips.
				this.level.setBlock(this.worldPosition, this.getBlockState().setValue(BlockFurnace.LIT, this.isSmelting), Block.UPDATE_ALL);
				this.setChanged();
			}
		}
		else
		{
			// Turns on when an item is cooking and the furnace is either the cloud variant or has
			// fuel burning.
			if ((inUse[0] || inUse[1]) && (this.isCloud || (!this.isCloud && this.burnTime > 0)))
			{
				this.isSmelting = true;
				this.level.setBlock(this.worldPosition, this.getBlockState().setValue(BlockFurnace.LIT, this.isSmelting), Block.UPDATE_ALL);
				this.setChanged();
			}
		}
	}

	/**
	 * Used to retrieve a new Item stack from the Input slots.<br>
	 * Handles moving uncookable Items to the Output slots.
	 *
	 * @param slotSmelt: Cook slot to fill
	 * @return True if an Item was put in the Cook slot, False otherwise
	 */
	private boolean getNextSmeltItem(int slotSmelt)
	{
		for (byte slotInput = 0; slotInput < 6; slotInput++)
		{
			ItemStack stackInput = this.inventory.getItem(3 + slotInput);

			if (!stackInput.isEmpty())
			{
				// Inputs are scanned from slot 3 to slot 8. The first smeltable stack supplies
				// exactly one item and ends the search.
				if (this.isSmeltable(stackInput))
				{
					// split(1) shrinks the input stack in place, so an emptied stack is swapped
					// for EMPTY.
					this.inventory.setItem(9 + slotSmelt, stackInput.split(1));
					if (stackInput.isEmpty()) this.inventory.setItem(3 + slotInput, ItemStack.EMPTY);
					this.smeltTime[slotSmelt] = 0;
					this.setChanged();
					return true;
				}
				else
				{
					// Unsmeltable stacks are pushed one item at a time into the outputs while room
					// remains. The rest stays in the input, and the scan moves on to the next
					// input slot.
					boolean removed = false;
					int size = stackInput.getCount();

					for (int count = 0; count < size; count++)
					{
						ItemStack temp = stackInput.copy();
						temp.setCount(1);

						ItemStack[] itemsOutput = new ItemStack[6];
						System.arraycopy(this.inventory.getContents(), 11, itemsOutput, 0, 6);
						byte outputSlot = this.getOutputSlot(itemsOutput, temp, false);

						if (outputSlot > -1)
						{
							ItemStack stackInSlot = this.inventory.getItem(11 + outputSlot);

							if (!stackInSlot.isEmpty())
								stackInSlot.grow(1);
							else
								this.inventory.setItem(11 + outputSlot, temp);

							stackInput.shrink(1);
							if (stackInput.isEmpty()) this.inventory.setItem(3 + slotInput, ItemStack.EMPTY);
							removed = true;
						}
					}

					if (removed)
					{
						this.setChanged();
					}
				}
			}
		}

		return false;
	}

	// ######################################################################################################################################################
	// Access Methods
	// ######################################################################################################################################################

	/**
	 * Returns the Item in the specified Cook slot.<br>
	 * Returns Air if slot is out of bounds or nothing is present.
	 *
	 * @param slot: Slot to retrieve
	 * @return ItemStack in the specified slot
	 */
	public ItemStack getCookItem(int slot)
	{
		return (slot >= 0 && slot <= 1) ? this.inventory.getItem(9 + slot) : ItemStack.EMPTY;
	}

	/**
	 * Get the current cook progress, scaled from 0 to 1.
	 *
	 * @param slot: Slot to check
	 * @return Cook progress
	 */
	public float getCookProgress(int slot)
	{
		// Can exceed 1 while a finished item waits for output space, since smeltTime keeps
		// counting.
		return (slot >= 0 && slot <= 1 && this.smeltTime[slot] != 0) ? (float) this.smeltTime[slot] / (float) this.finishTime[slot] : 0.0F;
	}

	/**
	 * Get the current cook progress as an integer, with a specified maximum.
	 *
	 * @param slot: Slot to check
	 * @param graphicWidth: Maximum value
	 * @return Cook progress
	 */
	public int getCookProgressScaled(int slot, int graphicWidth)
	{
		// Integer division rounds down: 150 of 300 ticks at width 24 gives 12.
		return (slot >= 0 && slot <= 1 && this.smeltTime[slot] != 0) ? this.smeltTime[slot] * graphicWidth / this.finishTime[slot] : 0;
	}

	/**
	 * Get the current fuel progress, scaled from 0 to 1.
	 *
	 * @return Fuel progress
	 */
	public float getFuelProgress()
	{
		return (this.burnTime < 1 || this.burnValue < 1) ? 0F : ((float)this.burnTime / (float)this.burnValue);
	}

	/**
	 * Get the current fuel progress as an integer, with a specified maximum.
	 *
	 * @param graphicWidth: Maximum value
	 * @return Fuel progress
	 */
	public int getFuelProgressScaled(int graphicWidth)
	{
		// Clamped to at least 1 while fuel burns: 10 of 1600 ticks at width 14 computes 0 but
		// shows 1.
		return (this.burnTime == 0 || this.burnValue == 0) ? 0 : Mth.clamp((this.burnTime * graphicWidth / this.burnValue), 1, graphicWidth);
	}
}
