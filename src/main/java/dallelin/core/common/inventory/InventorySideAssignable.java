package dallelin.core.common.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * An InventoryInternal whose faces each show one of its views. Subclasses add their views with
 * addView and set the starting faces with setFaceIndex; players may reassign faces later, and the
 * assignment is saved with the items. Insertion through a face also needs canPlaceItem, and
 * extraction needs canExtractItem.
 */
public class InventorySideAssignable extends InventoryInternal implements AssignableWorldlyContainer
{
	private static final int[] NO_SLOTS = new int[0];

	private final List<View> views = new ArrayList<>();
	/**
	 * View index of each face as seen on a block facing south, in Direction order.
	 */
	private final int[] faceIndex = new int[Direction.values().length];

	public InventorySideAssignable(@Nullable BlockEntity tileEntity, String name, int size, String displayKey)
	{
		super(tileEntity, name, size, displayKey);
		Arrays.fill(this.faceIndex, -1);
	}

	public InventorySideAssignable(@Nullable BlockEntity tileEntity, String name, int size, int stackLim, String displayKey)
	{
		super(tileEntity, name, size, stackLim, displayKey);
		Arrays.fill(this.faceIndex, -1);
	}

	/**
	 * Adds a view of the given slots.
	 *
	 * @param slots: Slots the view shows, in the order a face lists them
	 * @param insert: Whether items may go in through a face with this view
	 * @param extract: Whether items may come out through a face with this view
	 * @return the index of the new view
	 */
	protected int addView(int[] slots, boolean insert, boolean extract)
	{
		for (int slot : slots)
		{
			if (!this.okSlotId(slot)) throw new IllegalArgumentException("Slot " + slot + " is outside " + this.getName());
		}

		this.views.add(new View(slots.clone(), insert, extract));
		return this.views.size() - 1;
	}

	/**
	 * Extraction rule for a slot, checked on top of the view's; any stack may leave by default.
	 */
	protected boolean canExtractItem(int slot, ItemStack stack)
	{
		return true;
	}

	@Override
	public int getIndexCount()
	{
		return this.views.size();
	}

	@Override
	public int getFaceIndex(Direction face)
	{
		return this.faceIndex[face.ordinal()];
	}

	@Override
	public void setFaceIndex(Direction face, int index)
	{
		if (index < -1 || index >= this.views.size()) throw new IllegalArgumentException("No view " + index + " in " + this.getName());
		this.faceIndex[face.ordinal()] = index;
		this.setChanged();
	}

	/**
	 * The facing of the owner's block, or south when it has none.
	 */
	protected Direction getFacing()
	{
		BlockState state = (this.invOwner == null) ? null : this.invOwner.getBlockState();
		return (state != null && state.hasProperty(BlockStateProperties.HORIZONTAL_FACING)) ? state.getValue(BlockStateProperties.HORIZONTAL_FACING) : Direction.SOUTH;
	}

	/**
	 * Turns a face of the placed block into the same face of a block facing south. For a block
	 * facing north, its north face is its front and so reads as south.
	 */
	protected Direction toSouthFacing(Direction side)
	{
		if (side.getAxis() == Direction.Axis.Y) return side;
		Direction facing = this.getFacing();
		Direction local = side;

		// Each clockwise turn that brings the facing round to south turns the side the same way.
		while (facing != Direction.SOUTH)
		{
			facing = facing.getClockWise();
			local = local.getClockWise();
		}

		return local;
	}

	@Nullable
	private View getView(@Nullable Direction side)
	{
		if (side == null) return null;
		int index = this.getFaceIndex(this.toSouthFacing(side));
		return (index < 0) ? null : this.views.get(index);
	}

	@Override
	public int[] getSlotsForFace(Direction side)
	{
		View view = this.getView(side);
		return (view == null) ? NO_SLOTS : view.slots().clone();
	}

	@Override
	public boolean canPlaceItemThroughFace(int slot, ItemStack stack, @Nullable Direction side)
	{
		View view = this.getView(side);
		return view != null && view.insert() && view.contains(slot) && this.canPlaceItem(slot, stack);
	}

	@Override
	public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction side)
	{
		View view = this.getView(side);
		return view != null && view.extract() && view.contains(slot) && this.canExtractItem(slot, stack);
	}

	@Override
	public void writeToNBT(HolderLookup.Provider provider, CompoundTag tag, String name)
	{
		super.writeToNBT(provider, tag, name);
		tag.putIntArray(name + "_faces", this.faceIndex.clone());
	}

	@Override
	public void readFromNBT(HolderLookup.Provider provider, CompoundTag tag, String name)
	{
		super.readFromNBT(provider, tag, name);
		int[] faces = tag.getIntArray(name + "_faces");

		// Saves without faces, or with views this inventory no longer has, keep the defaults.
		if (faces.length == this.faceIndex.length)
		{
			for (int face = 0; face < faces.length; face++)
			{
				if (faces[face] >= -1 && faces[face] < this.views.size()) this.faceIndex[face] = faces[face];
			}
		}
	}

	private record View(int[] slots, boolean insert, boolean extract)
	{
		boolean contains(int slot)
		{
			for (int viewSlot : this.slots)
			{
				if (viewSlot == slot) return true;
			}

			return false;
		}
	}
}
