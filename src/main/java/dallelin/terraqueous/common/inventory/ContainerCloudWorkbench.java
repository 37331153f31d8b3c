/*
 * Crafting menu that reuses vanilla CraftingMenu crafting but rebuilds its slots at this GUI's
 * coordinates. It reports its own menu type and checks only the player's distance to the block.
 * The three constructors differ only in the ContainerLevelAccess they pass, and the last one does
 * all the work.
 */
package dallelin.terraqueous.common.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import dallelin.terraqueous.Roster;
import dallelin.terraqueous.mixins.TA_Accessor_AbstractContainerMenu;
import dallelin.terraqueous.mixins.TA_Accessor_CraftingMenu;

public class ContainerCloudWorkbench extends CraftingMenu
{
	private final ContainerLevelAccess worldPos;

	public ContainerCloudWorkbench(int id, Inventory invPlayer)
	{
		// With ContainerLevelAccess.NULL, stillValid gets the default false from evaluate.
		this(id, invPlayer, ContainerLevelAccess.NULL);
	}

	public ContainerCloudWorkbench(int id, Inventory invPlayer, Level world, BlockPos pos)
	{
		this(id, invPlayer, ContainerLevelAccess.create(world, pos));
	}

	@SuppressWarnings("unchecked")
	public ContainerCloudWorkbench(int id, Inventory invPlayer, ContainerLevelAccess worldPos)
	{
		super(id, invPlayer, worldPos);
		this.worldPos = worldPos;

		// Remove all of vanilla's slots - we'll add in our own
		slots.clear();
		// The mixin accessors expose the parent's crafting grid and result container, so the new
		// slots share them with the inherited crafting logic.
		CraftingContainer craftSlots = ((TA_Accessor_CraftingMenu) this).getCraftSlots();
		ResultContainer resultSlots = ((TA_Accessor_CraftingMenu) this).getResultSlots();
		NonNullList<ItemStack> lastSlots = ((TA_Accessor_AbstractContainerMenu) this).getLastSlots();
		NonNullList<ItemStack> remoteSlots = ((TA_Accessor_AbstractContainerMenu) this).getRemoteSlots();
		// addSlot appends an entry to these per-slot sync lists as well, so they are emptied to
		// keep them the same length as the rebuilt slot list.
		lastSlots.clear();
		remoteSlots.clear();

		//LOCATION OF CRAFTING SLOTS
		addSlot(new ResultSlot(invPlayer.player, craftSlots, resultSlots, 0, 119, 37));
		// Slots are re-added in the order result, 3 by 3 grid, main inventory, hotbar, giving
		// indices 0, 1 to 9, 10 to 36 and 37 to 45.
		for(int row = 0; row < 3; ++row)
		{
			for(int col = 0; col < 3; ++col)
			{
				addSlot(new Slot(craftSlots, col + row * 3, 47 + col * 18, 19 + row * 18));
			}
		}

		//LOCATION PLAYER'S INVENTORY
		for(int row = 0; row < 3; ++row)
		{
			for(int col = 0; col < 9; ++col)
			{
				addSlot(new Slot(invPlayer, col + row * 9 + 9, 11 + col * 18, 103 + row * 18));
			}
		}

		//LOCATION PLAYER'S HOTBAR
		for(int row = 0; row < 9; ++row)
		{
			addSlot(new Slot(invPlayer, row, 11 + row * 18, 161));
		}
	}

	@Override
	public MenuType<?> getType()
	{
		// Overridden because the parent constructor registered the vanilla crafting menu type.
		return Roster.Containers.CLOUDWORKBENCH.get();
	}

	@Override
	public boolean stillValid(Player player)
	{
		// Valid while the player is within 8 blocks (64 is 8 squared) of the block's centre; the
		// block type is not tested.
		return worldPos.evaluate((world, pos) -> player.distanceToSqr(pos.getX() + 0.5d, pos.getY() + 0.5d, pos.getZ() + 0.5d) <= 64d, false);
	}
}
