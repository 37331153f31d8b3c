/*
 * Menu for the craft bench, where the 3 by 3 grid holds ghost copies that only set the recipe.
 * clicked intercepts clicks on ghost slots to place a single copy of the carried item without
 * taking it. slotsChanged then recomputes the recipe result on the server and pushes it to slot 9.
 * Slot indices are 0 to 8 grid, 9 result, 10 to 36 bench storage, 37 and 38 bench outputs, 39 to
 * 65 main inventory and 66 to 74 hotbar.
 */
package dallelin.terraqueous.common.inventory;

import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;

import dallelin.core.common.Helpers;
import dallelin.core.common.inventory.IGhostSlots;
import dallelin.core.common.inventory.IOutputSlot;
import dallelin.core.common.inventory.SidedContainer;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.tileentity.TileEntityCraftBench;

public class ContainerCraftBench extends SidedContainer<TileEntityCraftBench>
{
	private final TileEntityCraftBench bench;
	private final Inventory invPlayer;
	private final GhostMatrixCrafting craftMatrix;
	private final ResultContainer craftResult = new ResultContainer();
	/**
	 * What a ghost slot held before the last left click, right click or drag; a double-click
	 * replaces every grid cell equal to it.
	 */
	private ItemStack lastStackInSlot;

	public ContainerCraftBench(int id, Inventory invPlayer, TileEntityCraftBench tile)
	{
		super(Roster.Containers.CRAFTBENCH.get(), id, tile);
		this.bench = tile;
		this.invPlayer = invPlayer;
		this.craftMatrix = new GhostMatrixCrafting(bench.ghostMatrix);

		//LOCATION OF CRAFTING GRID
		for(int row = 0; row < 3; ++row)
		{
			for(int col = 0; col < 3; ++col)
			{
				addSlot(new IGhostSlots.SlotGhost(craftMatrix, col + row * 3, 38 + col * 18, 11 + row * 18));
			}
		}

		//LOCATION OF CRAFTING OUTPUT
		this.addSlot(new SlotGhostCrafting(this, 0, 128, 16));

		//LOCATION OF BENCH INVENTORY
		for(int row = 0; row < 3; ++row)
		{
			for(int col = 0; col < 9; ++col)
			{
				// Bench inventory index 0 is not used here; storage takes 1 to 27 and the outputs
				// 28 and 29.
				this.addSlot(new Slot(bench.inventory, col + row * 9 + 1, 11 + col * 18, 70 + row * 18));
			}
		}

		//LOCATION OF OUTPUT SLOTS
		this.addSlot(new IOutputSlot.SlotOutput(bench.inventory, 28, 119, 40, null));
		this.addSlot(new IOutputSlot.SlotOutput(bench.inventory, 29, 137, 40, null));

		//LOCATION PLAYER'S INVENTORY
		for(int row = 0; row < 3; ++row)
		{
			for(int col = 0; col < 9; ++col)
			{
				this.addSlot(new Slot(invPlayer, col + row * 9 + 9, 11 + col * 18, 146 + row * 18));
			}
		}

		//LOCATION PLAYER'S HOTBAR
		for(int col = 0; col < 9; ++col)
		{
			this.addSlot(new Slot(invPlayer, col, 11 + col * 18, 204));
		}

		// Computes the first result from whatever pattern the bench already holds.
		this.slotsChanged(craftMatrix);
	}

	@Override
	public boolean stillValid(Player player)
	{
		return bench.inventory.stillValid(player);
	}

	@Override
	public void clicked(int slotId, int mouseButton, ClickType clickType, Player player)
	{
		Slot slot = (slotId < 0) ? null : this.slots.get(slotId);

		// Middle-clicks on ghost slots, and every click on other slots, take the normal path
		// below.
		if(slot instanceof IGhostSlots && mouseButton != 2)
		{
			// On a double-click, every grid cell equal to lastStackInSlot gets one copy of the
			// carried item, or is cleared when nothing is carried.
			if(mouseButton == 0 && clickType == ClickType.PICKUP_ALL)
			{
				ItemStack stack = ItemStack.EMPTY;

				try
				{
					stack = player.containerMenu.getCarried().copy();
				}
				catch(NullPointerException e)
				{
					/* NO-OP */
				}

				if(!stack.isEmpty() && stack.getCount() > 1) stack.setCount(1);

				if(!lastStackInSlot.isEmpty())
				{
					for(byte index = 0; index < craftMatrix.getContainerSize(); ++index)
					{
						if(Helpers.areItemStacksEqual(craftMatrix.getItem(index), lastStackInSlot)) craftMatrix.setItem(index, stack);
					}
				}
			}

			// The carried stack is only copied and capped at one, so the player keeps it; with
			// nothing carried, the slot is cleared.
			if(mouseButton == 0 || mouseButton == 1 || clickType == ClickType.QUICK_CRAFT)
			{
				lastStackInSlot = slot.getItem();
				ItemStack stack = ItemStack.EMPTY;

				try
				{
					stack = player.containerMenu.getCarried().copy();
				}
				catch(NullPointerException e)
				{
					/* NO-OP */
				}

				if(!stack.isEmpty() && stack.getCount() > 1) stack.setCount(1);
				slot.set(stack);
			}

			// slotsChanged reads craftMatrix directly, so null is enough here.
			this.slotsChanged(null);
		}
		else
		{
			// Slot 9 shows the recipe result, so its stack is saved and put back after normal
			// handling. For a double-click it is emptied first so it cannot be gathered into the
			// carried stack.
			Slot output = this.slots.get(9);
			ItemStack crafted = output.getItem().copy();
			if(clickType == ClickType.PICKUP_ALL) output.set(ItemStack.EMPTY);
			super.clicked(slotId, mouseButton, clickType, player);
			output.set(crafted);
		}
	}

	@Override
	public ItemStack quickMoveStack(Player player, int slotId)
	{
		Slot clickedSlot = this.slots.get(slotId);

		if(clickedSlot != null && clickedSlot.hasItem())
		{
			ItemStack itemInSlot = clickedSlot.getItem();
			if(itemInSlot == ItemStack.EMPTY) return ItemStack.EMPTY;
			ItemStack returnStack = itemInSlot.copy();

			// Bench storage and outputs (10 to 38) move to the player inventory, filled from the
			// end, and player slots go only to storage 10 to 36. Grid and result slots match
			// neither branch, so the count is unchanged and EMPTY is returned.
			if(slotId > 9 && slotId < 39)
			{
				if(!this.moveItemStackTo(itemInSlot, 39, this.slots.size(), true)) return ItemStack.EMPTY;
			}
			else if(slotId > 38 && slotId < this.slots.size())
			{
				if(!this.moveItemStackTo(itemInSlot, 10, 37, false)) return ItemStack.EMPTY;
			}

			if(itemInSlot.getCount() == 0)
			{
				clickedSlot.set(ItemStack.EMPTY);
			}
			else
			{
				clickedSlot.setChanged();
			}

			if(itemInSlot.getCount() == returnStack.getCount()) return ItemStack.EMPTY;

			return returnStack;
		}

		return ItemStack.EMPTY;
	}

	@Override
	public void slotsChanged(Container inventory)
	{
		// Recipe lookup runs only on the server; the client learns the result from the packet at
		// the end.
		if(this.invPlayer.player instanceof ServerPlayer)
		{
			ServerPlayer player = (ServerPlayer) this.invPlayer.player;
			CraftingInput craftingInput = craftMatrix.asCraftInput();
			bench.onCraftMatrixChanged(craftingInput);
			RecipeHolder<CraftingRecipe> recipeEntry = bench.getRecipeEntry(craftingInput, 0);
			ItemStack stack = ItemStack.EMPTY;
			// A result is assembled only when the bench finds a recipe and setRecipeUsed returns
			// true for this player; otherwise slot 9 becomes empty.
			if(recipeEntry != null && !(!craftResult.setRecipeUsed(player.level(), player, recipeEntry))) stack = recipeEntry.value().assemble(craftingInput, player.level().registryAccess());
			craftResult.setItem(0, stack);
			bench.setCraftResult(stack);
			// Sent straight to the client for slot 9 so the new result shows at once.
			player.connection.send(new ClientboundContainerSetSlotPacket(this.containerId, this.getStateId(), 9, stack));
		}
	}

	/**
	 * Result slot for the ghost grid whose pickup check and pickup effects are delegated to the
	 * bench.
	 */
	public static class SlotGhostCrafting extends ResultSlot
	{
		private ContainerCraftBench container;

		public SlotGhostCrafting(Player player, CraftingContainer craftMatrix)
		{
			super(player, craftMatrix, new ResultContainer(), 0, 128, 16);
		}

		SlotGhostCrafting(ContainerCraftBench container, int slotId, int posX, int posY)
		{
			super(container.invPlayer.player, container.craftMatrix, container.craftResult, slotId, posX, posY);
			this.container = container;
		}

		@Override
		public boolean mayPickup(Player player)
		{
			return container.bench.ghostCraftCanTakeStack(player);
		}

		@Override
		public void onTake(Player player, ItemStack stack)
		{
			// After the bench handles the taken stack, changes are broadcast and the result is
			// recomputed for the same pattern.
			container.bench.ghostCraftOnPickupFromSlot(player, stack);
			container.broadcastChanges();
			container.slotsChanged(container.craftMatrix);
		}

		public void onPlayerCrafting(ItemStack stack)
		{
			// Records the whole stack count as crafted through ResultSlot's quick-craft handling.
			this.onQuickCraft(stack, stack.getCount());
		}
	}
}
