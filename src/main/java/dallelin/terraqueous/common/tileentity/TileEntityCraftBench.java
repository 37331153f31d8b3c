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

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.items.wrapper.InvWrapper;

import dallelin.core.common.Function;
import dallelin.core.common.inventory.ISidedWrapper;
import dallelin.core.common.inventory.InventoryInternal;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.common.inventory.ContainerCraftBench;
import dallelin.terraqueous.common.inventory.InventoryCraftBench;

public class TileEntityCraftBench extends TileEntityCrafting
{
	private FakePlayer fakePlayer;
	public GhostMatrix ghostMatrix = new GhostMatrix(this);
	public boolean isCloud;

	/**
	 * A sentinel: getRecipe treats an identity match with this list as meaning no lookup has been
	 * done yet.
	 */
	private static final List<CraftingRecipe> EMPTY_LIST = Collections.emptyList();
	private List<CraftingRecipe> recipes = EMPTY_LIST;
	private int recipeIndex = 0;
	
	public TileEntityCraftBench(boolean isCloud, BlockPos pos, BlockState state)
	{
		super(isCloud? Values.tileCloudCraftBench : Values.tileCraftBench, pos, state);
		this.isCloud = isCloud;
		this.inventory = new InventoryCraftBench(this);
		InventoryCraftBench inv = (InventoryCraftBench)this.inventory;
		// Wrapper indexes are 0 basic, 1 output and 2 storage. Down and east expose the output, up
		// and west the storage, and north and south the basic wrapper.
		this.sidedWrapper = new ISidedWrapper.SidedWrapper(-1, new InvWrapper[] { inv.getWrapperBasic(), inv.getWrapperOutput(), inv.getWrapperStorage() });
		this.sidedWrapper.setFaceIndex(Direction.DOWN, 1);
		this.sidedWrapper.setFaceIndex(Direction.UP, 2);
		this.sidedWrapper.setFaceIndex(Direction.NORTH, 0);
		this.sidedWrapper.setFaceIndex(Direction.SOUTH, 0);
		this.sidedWrapper.setFaceIndex(Direction.WEST, 2);
		this.sidedWrapper.setFaceIndex(Direction.EAST, 1);
	}
	
	@Override
	protected void buildNBT(CompoundTag nbtTag)
	{
		super.buildNBT(nbtTag);
		
		nbtTag.m_128379_("isCloud", this.isCloud);
		this.ghostMatrix.writeToNBT(nbtTag);
		nbtTag.m_128405_("index", this.recipeIndex);
	}
	
	@Override
	protected void processNBT(CompoundTag nbtTag)
	{
		super.processNBT(nbtTag);
		
		this.isCloud = nbtTag.m_128471_("isCloud");
		this.ghostMatrix.readFromNBT(nbtTag);
		this.recipeIndex = nbtTag.m_128451_("index");
	}
	
	@Override
	protected void processNBT_SaveOnly(CompoundTag nbtTag)
	{
		// The parent reader is used unless any of the itemOutput, itemsChest or itemsBuffer keys
		// is present, in which case the inventory is built from those three tags.
		if (!(nbtTag.m_128441_("itemOutput") || nbtTag.m_128441_("itemsChest") || nbtTag.m_128441_("itemsBuffer")))
		{
			super.processNBT_SaveOnly(nbtTag);
		}
		else
		{
			// Merge the separately stored output, chest and buffer tags into one inventory
			ItemStack itemOutput = itemReader(nbtTag, "itemOutput");
			ItemStack[] itemsChest = listReader(nbtTag.m_128437_("itemsChest", 10), 27);
			ItemStack[] itemsBuffer = listReader(nbtTag.m_128437_("itemsBuffer", 10), 2);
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
		this.inventory.m_6836_(0, stack);
	}
	
	public boolean ghostCraftCanTakeStack()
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
		if (this.f_58857_.f_46443_) return stack;
		byte[] sourceSlots = getSourceSlots();
		
		if (sourceSlots == null) return ItemStack.f_41583_;
		GhostMatrix craftMatrix = new GhostMatrix(this);
		
		// Copies one item from each source slot into a fresh matrix. Cells with no source stay
		// empty.
		for (byte index = 0; index < 9; index++)
		{
			if (sourceSlots[index] > -1)
			{
				ItemStack sourceStack = this.inventory.m_8020_(sourceSlots[index]);
				craftMatrix.copyStackTo(index, !sourceStack.m_41619_()? sourceStack.m_41777_().m_41620_(1) : ItemStack.f_41583_);
				
			}
			else
			{
				craftMatrix.copyStackTo(index, ItemStack.f_41583_);
			}
		}
		
		ContainerCraftBench.GhostMatrixCrafting ghostCrafting = new ContainerCraftBench.GhostMatrixCrafting(craftMatrix);
		// getRecipe looks up recipes only when the cache is empty, so this usually returns the
		// recipe cached for the ghost matrix rather than searching the real one.
		CraftingRecipe recipe = getRecipe(ghostCrafting, this.recipeIndex);
		ItemStack tempStack = stack;
		if (recipe != null) tempStack = recipe.m_5874_(ghostCrafting);
		
		if (recipe != null && !tempStack.m_41619_())
		{
			// The crafted result takes the count of the stack passed in.
			tempStack.m_41764_(stack.m_41613_());
			stack = tempStack;
			
			if (crafter == null)
			{
				// The fake player is created once per bench and only on a ServerLevel. Otherwise
				// crafter stays null and the event and hooks below are skipped.
				if (this.fakePlayer == null)
				{
					if (this.m_58904_() instanceof ServerLevel)
					{
						this.fakePlayer = new FakePlayer((ServerLevel)this.m_58904_(), new GameProfile(null, "TerraqueousCraftBench"));
					}
				}
				
				crafter = this.fakePlayer;
			}
			else
			{
				crafter.f_36096_.m_142503_(stack);
			}
			
			if (crafter != null)
			{
				ForgeEventFactory.firePlayerCraftingEvent(crafter, stack, craftMatrix);
				new ContainerCraftBench.SlotGhostCrafting(crafter, ghostCrafting).onPlayerCrafting(stack);
				ForgeHooks.setCraftingPlayer(crafter);
			}
			
			NonNullList<ItemStack> remainingItems = recipe.m_7457_(ghostCrafting);
			// The crafting player is set only around the remaining-items call, so later crafting
			// code does not see it.
			ForgeHooks.setCraftingPlayer(null);
			
			// For each cell, one item is taken from the matrix copy. A remaining item then fills
			// the emptied cell, merges with an equal stack there, or goes to the crafter's
			// inventory, and is dropped if that fails.
			for (int index = 0; index < remainingItems.size(); index++)
			{
				ItemStack craftStack = craftMatrix.m_8020_(index);
				ItemStack remainStack = remainingItems.get(index);
				
				if (!craftStack.m_41619_())
				{
					craftMatrix.m_7407_(index, 1);
					craftStack = craftMatrix.m_8020_(index);
				}
				
				if (!remainStack.m_41619_())
				{
					if (craftStack.m_41619_())
					{
						craftMatrix.m_6836_(index, remainStack);
					}
					else if (ItemStack.m_41746_(craftStack, remainStack) && ItemStack.m_41658_(craftStack, remainStack))
					{
						remainStack.m_41769_(craftStack.m_41613_());
						craftMatrix.m_6836_(index, remainStack);
					}
					else
					{
						if (crafter == null || !crafter.m_150109_().m_36054_(remainStack))
						{
							Function.dropItem(this.m_58904_(), this.m_58899_(), remainStack);
						}
					}
				}
			}
			
			// For each used source slot, one real item is taken. Whatever is left in the matching
			// matrix cell is placed back in that slot if m_41465_ is true. Otherwise it goes to
			// buffer slots 28–29 when it has a fluid handler, then to chest slots 1–27, and is
			// dropped if neither has room. For example, index 1 from the buffer array means slot
			// 29.
			for (byte index = 0; index < 9; index++)
			{
				if (sourceSlots[index] > -1)
				{
					this.inventory.m_7407_(sourceSlots[index], 1);
					
					ItemStack unusedStack = craftMatrix.m_8020_(index);
					if (!unusedStack.m_41619_())
					{
						if (unusedStack.m_41720_().m_41465_())
						{
							this.inventory.m_6836_(sourceSlots[index], unusedStack);
						}
						else
						{
							byte outputSlot = -1;
							
							if (FluidUtil.getFluidHandler(unusedStack) != null)
							{
								outputSlot = getOutputSlot(new ItemStack[] { this.inventory.m_8020_(28), this.inventory.m_8020_(29) }, unusedStack, false);
								
								if (outputSlot > -1)
								{
									ItemStack stackInSlot = this.inventory.m_8020_(28+outputSlot);
									
									if (!stackInSlot.m_41619_())
									{
										stackInSlot.m_41769_(unusedStack.m_41613_());
									}
									else
									{
										this.inventory.m_6836_(28+outputSlot, unusedStack);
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
									ItemStack stackInSlot = this.inventory.m_8020_(1+outputSlot);
									
									if (!stackInSlot.m_41619_())
									{
										stackInSlot.m_41769_(unusedStack.m_41613_());
									}
									else
									{
										this.inventory.m_6836_(1+outputSlot, unusedStack);
									}
								}
								else
								{
									Function.dropItem(this.m_58904_(), this.m_58899_(), unusedStack);
								}
							}
						}
					}
				}
			}
			
			this.m_6596_();
			return stack;
		}
		else
		{
			// On failure the requested count is taken from the crafter's held stack, or the held
			// stack is cleared if that count covers it. Then empty is returned.
			if (crafter != null && Function.areItemStacksEqual(crafter.f_36096_.m_142621_(), stack))
			{
				if (crafter.f_36096_.m_142621_().m_41613_() > stack.m_41613_())
				{
					crafter.f_36096_.m_142621_().m_41764_(crafter.f_36096_.m_142621_().m_41613_()-stack.m_41613_());
				}
				else
				{
					crafter.f_36096_.m_142503_(ItemStack.f_41583_);
				}
			}
			
			return ItemStack.f_41583_;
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
			ItemStack stackInSlot = this.inventory.m_8020_(slotId);
			chest[slotId] = !stackInSlot.m_41619_()? stackInSlot.m_41777_() : ItemStack.f_41583_;
		}
		
		CraftingRecipe recipe = getRecipe(new ContainerCraftBench.GhostMatrixCrafting(this.ghostMatrix), this.recipeIndex);
		
		if (recipe == null)
			return null;
		
		for (byte matrixSlot = 0; matrixSlot < 9; matrixSlot++)
		{
			ItemStack target = matrix[matrixSlot];
			
			if (!target.m_41619_())
			{
				boolean foundItem = false;
				byte chestSlot = 0;
				
				// Only slots 1–27 are searched, so the output and buffer slots are never used as
				// ingredients.
				for (chestSlot = 1; chestSlot < 28; chestSlot++)
				{
					if (!chest[chestSlot].m_41619_() && Function.areItemStacksEqual(target, chest[chestSlot]))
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
					for (Ingredient ingredient : recipe.m_7527_())
					{
						if (ingredient.test(target))
						{
							for (chestSlot = 1; chestSlot < 28; chestSlot++)
							{
								if (!chest[chestSlot].m_41619_() && ingredient.test(chest[chestSlot]))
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
				chest[chestSlot].m_41774_(1);
				if (chest[chestSlot].m_41619_()) chest[chestSlot] = ItemStack.f_41583_;
			}
			else
			{
				slots[matrixSlot] = -1;
			}
		}
		
		return slots;
	}

	public CraftingRecipe getRecipe(CraftingContainer inventory, int index)
	{
		if (this.recipes == null || this.recipes == EMPTY_LIST) this.onCraftMatrixChanged(inventory);
		// Returns null when nothing matched or the index is past the end of the list.
		if (this.recipes.isEmpty() || index >= this.recipes.size()) return null;
		return this.recipes.get(index);
	}

	public void onCraftMatrixChanged(CraftingContainer inventory)
	{
		// Resets the selection to the first recipe. With no level the sentinel is restored so the
		// next getRecipe looks up again.
		this.recipes.clear();
		this.recipeIndex = 0;
		
		if (this.f_58857_ != null)
		{
			this.recipes = this.f_58857_.m_7465_().m_44056_(RecipeType.f_44107_, inventory, this.f_58857_);
			if (this.recipes == null) this.recipes = new ArrayList<CraftingRecipe>();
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
			if (okSlotId(slotId) && !itemStack.m_41619_())
			{
				this.contents[slotId] = itemStack.m_41777_();
				this.contents[slotId].m_41764_(1);
			}
		}
	}
}
