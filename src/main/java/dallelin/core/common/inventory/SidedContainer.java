package dallelin.core.common.inventory;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.entity.BlockEntity;

import dallelin.core.common.tileentity.IDetachedAssignableSidedInventory;

/**
 * Menu of a block entity with an assignable sided inventory. Besides the slots its subclass adds,
 * it syncs the view index of each of the six faces to the client, and the face buttons of the
 * screen reassign them: button id N cycles the face whose Direction ordinal is N.
 */
public abstract class SidedContainer<T extends BlockEntity & IDetachedAssignableSidedInventory> extends AbstractContainerMenu
{
	protected final T tile;
	/**
	 * The client's copy of the face indices, set through the data slots.
	 */
	private final int[] syncedFaces = new int[Direction.values().length];

	protected SidedContainer(@Nullable MenuType<?> type, int id, T tile)
	{
		super(type, id);
		this.tile = tile;

		for (Direction face : Direction.values())
		{
			this.syncedFaces[face.ordinal()] = tile.getInventory().getFaceIndex(face);
			this.addDataSlot(new DataSlot()
			{
				@Override
				public int get()
				{
					return SidedContainer.this.tile.getInventory().getFaceIndex(face);
				}

				@Override
				public void set(int value)
				{
					SidedContainer.this.syncedFaces[face.ordinal()] = value;
				}
			});
		}
	}

	public T getTile()
	{
		return this.tile;
	}

	/**
	 * @param face: Face as seen on a block facing south
	 * @return the face's view index as this side of the menu knows it
	 */
	public int getFaceIndex(Direction face)
	{
		return this.syncedFaces[face.ordinal()];
	}

	@Override
	public boolean clickMenuButton(Player player, int id)
	{
		if (id < 0 || id >= Direction.values().length) return false;
		Direction face = Direction.values()[id];
		this.tile.getInventory().cycleFaceIndex(face);
		this.syncedFaces[id] = this.tile.getInventory().getFaceIndex(face);
		return true;
	}

	@Override
	public boolean stillValid(Player player)
	{
		return this.tile.getInventory().stillValid(player);
	}
}
