/*
 * A crafting bench whose 9-cell ghost matrix holds one-item patterns, while the real ingredients
 * come from chest slots 1–27 of its inventory. Slot 0 is the output and slots 28–29 are a buffer.
 * getSourceSlots maps each filled pattern cell to a chest slot with a matching item, first by
 * exact match and then by any recipe ingredient that accepts the pattern item. doCraft builds a
 * real matrix from that map, takes the result from the cached recipe at recipeIndex, and fires
 * crafting hooks with the player or a fake player. It then takes one item per used slot and sends
 * leftovers back to their source, to the buffer, to the chest, or into the world.
 * onCraftMatrixChanged refreshes the cached recipes.
 */
package dallelin.terraqueous.common.tileentity;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.util.FakePlayer;

import dallelin.core.common.Helpers;
import dallelin.core.common.inventory.InventoryInternal;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.inventory.ContainerCraftBench;
import dallelin.terraqueous.common.inventory.GhostMatrixCrafting;
import dallelin.terraqueous.common.inventory.InventoryCraftBench;
import dallelin.terraqueous.platform.TerraServices;

public class TileEntityCraftBench extends TileEntityCrafting
{
	/**
	 * The profile the bench crafts under when no player takes the result. Its id is derived from
	 * the name, so every bench shares the same fake player identity.
	 */
	private static final GameProfile FAKE_PROFILE = new GameProfile(UUID.nameUUIDFromBytes("TerraqueousCraftBench".getBytes()), "TerraqueousCraftBench");

	private FakePlayer fakePlayer;
	public GhostMatrix ghostMatrix = new GhostMatrix(this);
	public boolean isCloud;

	/**
	 * A sentinel: getRecipeEntry treats an identity match with this list as meaning no lookup has
	 * been done yet.
	 */
	private static final List<RecipeHolder<CraftingRecipe>> EMPTY_LIST = Collections.emptyList();
	private List<RecipeHolder<CraftingRecipe>> recipes = EMPTY_LIST;
	private int recipeIndex = 0;
	
	public TileEntityCraftBench(boolean isCloud, BlockPos pos, BlockState state)
	{
		super(isCloud? Roster.Tiles.CLOUD_CRAFTBENCH.get() : Roster.Tiles.CRAFTBENCH.get(), pos, state);
		this.isCloud = isCloud;
		// The inventory sets the default faces: down and east expose the output, up and west the
		// storage, and north and south the basic view.
		this.inventory = new InventoryCraftBench(this);
	}
	
	@Override
	protected void buildNBT(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.buildNBT(nbtTag, provider);
		
		nbtTag.putBoolean("isCloud", this.isCloud);
		this.ghostMatrix.writeToNBT(provider, nbtTag);
		nbtTag.putInt("index", this.recipeIndex);
	}
	
	@Override
	protected void processNBT(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.processNBT(nbtTag, provider);
		
		this.isCloud = nbtTag.getBoolean("isCloud");
		this.ghostMatrix.readFromNBT(provider, nbtTag);
		this.recipeIndex = nbtTag.getInt("index");
	}
	
	@Override
	protected void processNBT_SaveOnly(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		// The parent reader is used unless any of the itemOutput, itemsChest or itemsBuffer keys
		// is present, in which case the inventory is built from those three tags.
		if (!(nbtTag.contains("itemOutput") || nbtTag.contains("itemsChest") || nbtTag.contains("itemsBuffer")))
		{
			super.processNBT_SaveOnly(nbtTag, provider);
		}
		else
		{
			// Merge the separately stored output, chest and buffer tags into one inventory
			ItemStack itemOutput = itemReader(provider, nbtTag, "itemOutput");
			ItemStack[] itemsChest = listReader(provider, nbtTag.getList("itemsChest", Tag.TAG_COMPOUND), 27);
			ItemStack[] itemsBuffer = listReader(provider, nbtTag.getList("itemsBuffer", Tag.TAG_COMPOUND), 2);
			// 30 slots: the output in slot 0, the 27 chest stacks in 1–27 and the 2 buffer stacks
			// in 28–29.
			ItemStack[] contents = new ItemStack[30];
			contents[0] = itemOutput;
			System.arraycopy(itemsChest, 0, contents, 1, 27);
			System.arraycopy(itemsBuffer, 0, contents, 28, 2);
			((InventoryCraftBench)this.inventory).setContents(contents);
		}
	}
	
	public void setCraftResult(ItemStack stack)
	{
		this.inventory.setItem(0, stack);
	}
	
	/**
	 * Any player may take the result whenever the bench can craft it.
	 */
	public boolean ghostCraftCanTakeStack(Player player)
	{
		return canCraft();
	}
	
	public void ghostCraftOnPickupFromSlot(Player player, ItemStack stack)
	{
		doCraft(player, stack);
	}
	
	public boolean canCraft()
	{
		// True only when a recipe matches the ghost matrix and every filled pattern cell can claim
		// a chest item.
		return getSourceSlots() != null;
	}
	
	@Nonnull
	public ItemStack doCraft(Player crafter, ItemStack stack)
	{
		// On the client the given stack is returned untouched and nothing is consumed.
		if (this.level == null || this.level.isClientSide()) return stack;
		byte[] sourceSlots = getSourceSlots();
		
		if (sourceSlots == null) return ItemStack.EMPTY;
		GhostMatrix craftMatrix = new GhostMatrix(this);
		
		// Copies one item from each source slot into a fresh matrix. Cells with no source stay
		// empty.
		for (byte index = 0; index < 9; index++)
		{
			if (sourceSlots[index] > -1)
			{
				ItemStack sourceStack = this.inventory.getItem(sourceSlots[index]);
				craftMatrix.copyStackTo(index, !sourceStack.isEmpty()? sourceStack.copy().split(1) : ItemStack.EMPTY);
				
			}
			else
			{
				craftMatrix.copyStackTo(index, ItemStack.EMPTY);
			}
		}
		
		GhostMatrixCrafting ghostCrafting = new GhostMatrixCrafting(craftMatrix);
		// The recipe input leaves out empty outer rows and columns; left and top say where it sits
		// in the 3 by 3 matrix.
		CraftingInput.Positioned positioned = ghostCrafting.asPositionedCraftInput();
		CraftingInput craftingInput = positioned.input();
		// getRecipeEntry looks up recipes only when the cache is empty, so this usually returns
		// the recipe cached for the ghost matrix rather than searching the real one.
		RecipeHolder<CraftingRecipe> recipeEntry = getRecipeEntry(craftingInput, this.recipeIndex);
		CraftingRecipe recipe = (recipeEntry != null) ? recipeEntry.value() : null;
		ItemStack tempStack = stack;
		if (recipe != null) tempStack = recipe.assemble(craftingInput, this.level.registryAccess());
		
		if (recipe != null && !tempStack.isEmpty())
		{
			// The crafted result takes the count of the stack passed in.
			tempStack.setCount(stack.getCount());
			stack = tempStack;
			
			if (crafter == null)
			{
				// The fake player is created once per bench and only on a ServerLevel. Otherwise
				// crafter stays null and the event and hooks below are skipped.
				if (this.fakePlayer == null)
				{
					if (this.level instanceof ServerLevel)
					{
						this.fakePlayer = new FakePlayer((ServerLevel)this.level, FAKE_PROFILE);
					}
				}
				
				crafter = this.fakePlayer;
			}
			else
			{
				crafter.containerMenu.setCarried(stack);
			}
			
			if (crafter != null)
			{
				TerraServices.COMMON.firePlayerCraftingEvent(crafter, stack, craftMatrix);
				new ContainerCraftBench.SlotGhostCrafting(crafter, ghostCrafting).onPlayerCrafting(stack);
				TerraServices.COMMON.setCraftingPlayer(crafter);
			}
			
			NonNullList<ItemStack> remainingItems = recipe.getRemainingItems(craftingInput);
			// The crafting player is set only around the remaining-items call, so later crafting
			// code does not see it.
			TerraServices.COMMON.setCraftingPlayer(null);
			
			// For each cell, one item is taken from the matrix copy. A remaining item then fills
			// the emptied cell, merges with an equal stack there, or goes to the crafter's
			// inventory, and is dropped if that fails. Remaining items are listed over the recipe
			// input, so each is turned back into its matrix cell.
			for (int inputIndex = 0; inputIndex < remainingItems.size(); inputIndex++)
			{
				int index = (inputIndex % craftingInput.width() + positioned.left()) + (inputIndex / craftingInput.width() + positioned.top()) * 3;
				ItemStack craftStack = craftMatrix.getItem(index);
				ItemStack remainStack = remainingItems.get(inputIndex);
				
				if (!craftStack.isEmpty())
				{
					craftMatrix.removeItem(index, 1);
					craftStack = craftMatrix.getItem(index);
				}
				
				if (!remainStack.isEmpty())
				{
					if (craftStack.isEmpty())
					{
						craftMatrix.setItem(index, remainStack);
					}
					else if (ItemStack.isSameItemSameComponents(craftStack, remainStack))
					{
						remainStack.grow(craftStack.getCount());
						craftMatrix.setItem(index, remainStack);
					}
					else
					{
						if (crafter == null || !crafter.getInventory().add(remainStack))
						{
							Helpers.dropItem(this.level, this.worldPosition, remainStack);
						}
					}
				}
			}
			
			// For each used source slot, one real item is taken. Whatever is left in the matching
			// matrix cell is placed back in that slot if it is a damageable item, such as a worn
			// tool. Otherwise it goes to buffer slots 28–29 when it holds fluids, then to chest
			// slots 1–27, and is dropped if neither has room. For example, index 1 from the buffer
			// array means slot 29.
			for (byte index = 0; index < 9; index++)
			{
				if (sourceSlots[index] > -1)
				{
					this.inventory.removeItem(sourceSlots[index], 1);
					
					ItemStack unusedStack = craftMatrix.getItem(index);
					if (!unusedStack.isEmpty())
					{
						if (unusedStack.isDamageableItem())
						{
							this.inventory.setItem(sourceSlots[index], unusedStack);
						}
						else
						{
							byte outputSlot = -1;
							
							if (TerraServices.COMMON.isFluidHolder(unusedStack))
							{
								outputSlot = getOutputSlot(new ItemStack[] { this.inventory.getItem(28), this.inventory.getItem(29) }, unusedStack, false);
								
								if (outputSlot > -1)
								{
									ItemStack stackInSlot = this.inventory.getItem(28+outputSlot);
									
									if (!stackInSlot.isEmpty())
									{
										stackInSlot.grow(unusedStack.getCount());
									}
									else
									{
										this.inventory.setItem(28+outputSlot, unusedStack);
									}
								}
							}
							
							if (outputSlot == -1)
							{
								ItemStack[] itemsChest = new ItemStack[27];
								System.arraycopy(this.inventory.getContents(), 1, itemsChest, 0 , 27);
								outputSlot = getOutputSlot(itemsChest, unusedStack, false);
								
								if (outputSlot > -1)
								{
									ItemStack stackInSlot = this.inventory.getItem(1+outputSlot);
									
									if (!stackInSlot.isEmpty())
									{
										stackInSlot.grow(unusedStack.getCount());
									}
									else
									{
										this.inventory.setItem(1+outputSlot, unusedStack);
									}
								}
								else
								{
									Helpers.dropItem(this.level, this.worldPosition, unusedStack);
								}
							}
						}
					}
				}
			}
			
			this.setChanged();
			return stack;
		}
		else
		{
			// On failure the requested count is taken from the crafter's held stack, or the held
			// stack is cleared if that count covers it. Then empty is returned.
			if (crafter != null && Helpers.areItemStacksEqual(crafter.containerMenu.getCarried(), stack))
			{
				if (crafter.containerMenu.getCarried().getCount() > stack.getCount())
				{
					crafter.containerMenu.getCarried().setCount(crafter.containerMenu.getCarried().getCount()-stack.getCount());
				}
				else
				{
					crafter.containerMenu.setCarried(ItemStack.EMPTY);
				}
			}
			
			return ItemStack.EMPTY;
		}
	}
	
	private byte[] getSourceSlots()
	{
		// Each entry is -1 for an empty pattern cell or the chest slot index that backs it.
		byte[] slots = new byte[9];
		ItemStack[] matrix = this.ghostMatrix.getContents();
		// Works on copies so claims can be counted without touching the inventory. Each claim
		// takes one from the copy, so a pattern with two planks and a single plank in slot 5 fails
		// on the second cell.
		ItemStack[] chest = new ItemStack[this.inventory.getContents().length];
		
		for (int slotId = 0; slotId < chest.length; slotId++)
		{
			ItemStack stackInSlot = this.inventory.getItem(slotId);
			chest[slotId] = !stackInSlot.isEmpty()? stackInSlot.copy() : ItemStack.EMPTY;
		}
		
		RecipeHolder<CraftingRecipe> recipeEntry = getRecipeEntry(new GhostMatrixCrafting(this.ghostMatrix).asCraftInput(), this.recipeIndex);
		
		if (recipeEntry == null)
			return null;
		
		for (byte matrixSlot = 0; matrixSlot < 9; matrixSlot++)
		{
			ItemStack target = matrix[matrixSlot];
			
			if (!target.isEmpty())
			{
				boolean foundItem = false;
				byte chestSlot = 0;
				
				// Only slots 1–27 are searched, so the output and buffer slots are never used as
				// ingredients.
				for (chestSlot = 1; chestSlot < 28; chestSlot++)
				{
					if (!chest[chestSlot].isEmpty() && Helpers.areItemStacksEqual(target, chest[chestSlot]))
					{
						foundItem = true;
						break;
					}
				}
				
				if (!foundItem)
				{
					// When no exact match exists, any recipe ingredient that accepts the pattern
					// item may be met by any chest item it also accepts.
					foundIngredient:
					for (Ingredient ingredient : recipeEntry.value().getIngredients())
					{
						if (ingredient.test(target))
						{
							for (chestSlot = 1; chestSlot < 28; chestSlot++)
							{
								if (!chest[chestSlot].isEmpty() && ingredient.test(chest[chestSlot]))
								{
									foundItem = true;
									break foundIngredient;
								}
							}
						}
					}
				}
				
				if (!foundItem) return null;
				// After the break, chestSlot holds the matching slot.
				slots[matrixSlot] = chestSlot;
				chest[chestSlot].shrink(1);
				if (chest[chestSlot].isEmpty()) chest[chestSlot] = ItemStack.EMPTY;
			}
			else
			{
				slots[matrixSlot] = -1;
			}
		}
		
		// A broader ingredient may have claimed a chest item that does not fit its own cell, so
		// the claimed items must still make the recipe.
		GhostMatrix claimed = new GhostMatrix(this);
		for (byte index = 0; index < 9; index++) if (slots[index] > -1) claimed.copyStackTo(index, this.inventory.getItem(slots[index]));
		if (!recipeEntry.value().matches(new GhostMatrixCrafting(claimed).asCraftInput(), this.level)) return null;
		
		return slots;
	}

	public RecipeHolder<CraftingRecipe> getRecipeEntry(CraftingInput input, int index)
	{
		if (this.recipes == null || this.recipes == EMPTY_LIST) this.onCraftMatrixChanged(input);
		// Returns null when nothing matched or the index is past the end of the list.
		if (this.recipes.isEmpty() || index >= this.recipes.size()) return null;
		return this.recipes.get(index);
	}

	public void onCraftMatrixChanged(CraftingInput input)
	{
		// Resets the selection to the first recipe. With no level the sentinel is restored so the
		// next getRecipeEntry looks up again.
		this.recipeIndex = 0;
		
		if (this.level != null)
		{
			this.recipes = new ArrayList<>(this.level.getRecipeManager().getRecipesFor(RecipeType.CRAFTING, input, this.level));
		}
		else
		{
			this.recipes = EMPTY_LIST;
		}
	}
	
	/**
	 * A 9-slot pattern grid. copyStackTo stores a one-count copy and ignores empty stacks and slot
	 * ids that okSlotId rejects.
	 */
	public static class GhostMatrix extends InventoryInternal
	{
		GhostMatrix(BlockEntity invOwner)
		{
			super(invOwner, "ghostmatrix", 9, 1, "CraftBench-CraftMatrix");
		}
		
		void copyStackTo(int slotId, ItemStack itemStack)
		{
			if (okSlotId(slotId) && !itemStack.isEmpty())
			{
				this.contents[slotId] = itemStack.copy();
				this.contents[slotId].setCount(1);
			}
		}
	}
}
