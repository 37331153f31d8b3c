/*
 * Provides the shared base for crafting tile entities: a side-assignable inventory saved under the
 * 'items' key, smelting recipe lookups and output slot placement. Subclasses assign inventory and
 * call getSmelted, isSmeltable and getOutputSlot from their own logic. getOutputSlot itself calls
 * getSmelted when asked to place a smelted result. Any block state change passes the entity to
 * Terraqueous.CAPABILITY_DEVALID_INATOR. listReader and itemReader decode stacks stored as
 * separate NBT entries.
 */
package dallelin.terraqueous.common.tileentity;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.apache.commons.lang3.tuple.Triple;
import org.jetbrains.annotations.NotNull;

import dallelin.core.common.inventory.AssignableWorldlyContainer;
import dallelin.core.common.inventory.InventoryInternal;
import dallelin.core.common.inventory.InventorySideAssignable;
import dallelin.core.common.tileentity.IDetachedAssignableSidedInventory;
import dallelin.core.common.tileentity.TileEntityBase;
import dallelin.terraqueous.Terraqueous;

public abstract class TileEntityCrafting extends TileEntityBase implements IDetachedAssignableSidedInventory
{
	/**
	 * Left null here and set by the subclass, so saving, loading and drops need it assigned first.
	 */
	public InventorySideAssignable inventory;
	/**
	 * One-slot internal container that getSmelted fills with a copy of each queried input.
	 */
	private final Container processSlot = new InventoryInternal(this, "furnace_process", 1, 1, "");

	protected TileEntityCrafting(BlockEntityType<?> type, BlockPos position, BlockState state)
	{
		super(type, position, state);
	}

	protected void buildNBT_SaveOnly(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		this.inventory.writeToNBT(provider, nbtTag, "items");
	}

	protected void processNBT_SaveOnly(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		this.inventory.readFromNBT(provider, nbtTag, "items");
	}

	@Override
	public void setBlockState(BlockState state)
	{
		super.setBlockState(state);
		// Every block state change goes through invalidateCaps.
		this.invalidateCaps();
	}

	public void invalidateCaps()
	{
		Terraqueous.CAPABILITY_DEVALID_INATOR.accept(this);
	}

	@Override
	public AssignableWorldlyContainer getInventory()
	{
		return this.inventory;
	}

	protected Direction getFacing()
	{
		BlockState state = this.getBlockState();
		// Blocks without a horizontal facing property fall back to SOUTH.
		return (state.getBlock() instanceof HorizontalDirectionalBlock) ? state.getValue(HorizontalDirectionalBlock.FACING) : Direction.SOUTH;
	}

	ItemStack itemReader(HolderLookup.Provider provider, CompoundTag nbtTag, String name)
	{
		// Returns EMPTY when the key is missing or is not a compound tag.
		return (!nbtTag.contains(name, Tag.TAG_COMPOUND)) ? ItemStack.EMPTY : ItemStack.parseOptional(provider, nbtTag.getCompound(name));
	}

	ItemStack[] listReader(HolderLookup.Provider provider, ListTag listStacks, int length)
	{
		ItemStack[] stacks = new ItemStack[length];
		Arrays.fill(stacks, ItemStack.EMPTY);

		for (byte index = 0; index < listStacks.size(); index++)
		{
			CompoundTag entry = listStacks.getCompound(index);
			// Each entry carries its own 'slot' byte. Entries outside 0 to length-1 are skipped,
			// and unfilled slots stay EMPTY.
			int slot = entry.getByte("slot");
			if (slot >= 0 && slot < length) stacks[slot] = ItemStack.parseOptional(provider, entry);
		}

		return stacks;
	}

	/**
	 * Returns the index in itemsOutput where the item can go, or -1. With smelted set, the recipe
	 * result is placed instead of item, and an input with no recipe gives -1.
	 */
	public byte getOutputSlot(ItemStack[] itemsOutput, ItemStack item, boolean smelted)
	{
		if (smelted)
		{
			item = this.getSmelted(item).getLeft();
		}

		if (!item.isEmpty())
		{
			// Stackable items first try to merge, then take an empty slot; unstackable ones go
			// straight to an empty slot. With slot 0 empty and 63 ingots in slot 2, one more ingot
			// returns 2.
			boolean useFreeSlot = !item.isStackable();

			for (byte pass = 0; pass < 2; pass++)
			{
				for (byte slot = 0; slot < itemsOutput.length; slot++)
				{
					if (this.canPlaceInSlot(itemsOutput[slot], item, useFreeSlot))
					{
						return slot;
					}
				}

				useFreeSlot = true;
			}
		}

		return -1;
	}

	boolean canPlaceInSlot(ItemStack output, ItemStack item, boolean useFreeSlot)
	{
		if (useFreeSlot)
		{
			return output.isEmpty();
		}
		else if (!output.isEmpty() && ItemStack.isSameItemSameComponents(output, item))
		{
			// A merge needs the same item and components, and a total that fits the item's max
			// stack size.
			return output.getCount() + item.getCount() <= item.getMaxStackSize();
		}

		return false;
	}

	public boolean isSmeltable(ItemStack input)
	{
		return !this.getSmelted(input).getLeft().isEmpty();
	}

	/**
	 * Returns a Triple with all of the smelted result data<br>
	 * If the provided input cannot be smelted,<br>
	 * the left will be emptyStack, middle 0F and right 0
	 *
	 * @param input: ItemStack to be smelted
	 * @return smelting result data (as Triple)
	 */
	@NotNull
	public Triple<ItemStack, Float, Integer> getSmelted(ItemStack input)
	{
		if (this.level != null && !input.isEmpty())
		{
			// Matching and assembling work on a copy, so the caller's stack is not touched.
			SingleRecipeInput recipeInput = new SingleRecipeInput(input.copy());
			this.processSlot.setItem(0, recipeInput.item());
			RecipeHolder<SmeltingRecipe> recipeEntry = this.level.getRecipeManager().getRecipeFor(RecipeType.SMELTING, recipeInput, this.level).orElse(null);

			if (recipeEntry != null)
			{
				SmeltingRecipe recipe = recipeEntry.value();
				ItemStack result = recipe.assemble(recipeInput, RegistryAccess.EMPTY);

				if (!result.isEmpty())
				{
					// Experience and cooking time come straight from the recipe; callers scale the
					// cooking time themselves.
					return Triple.of(result, recipe.getExperience(), recipe.getCookingTime());
				}
			}
		}

		return Triple.of(ItemStack.EMPTY, 0F, 0);
	}

	/**
	 * Used to add List contents to block drops.
	 *
	 * @param drops List to add to
	 */
	public void addExtraDrops(List<ItemStack> drops)
	{
		for (ItemStack stack : this.inventory.getContents())
		{
			// Empty slots are skipped.
			if (!stack.isEmpty()) drops.add(stack);
		}
	}
}
