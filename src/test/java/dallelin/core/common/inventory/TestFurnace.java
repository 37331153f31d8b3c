/*
 * Joins a block entity with a side-assignable inventory for the inventory and menu tests. The test
 * items are registered once under a "test" namespace. The block has a horizontal facing so that
 * face lookups turn with it. The nested Inventory builds its two views and its face assignments in
 * its constructor, and getInventory returns that same object.
 */
package dallelin.core.common.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.entity.BlockEntity;

import dallelin.core.common.tileentity.IDetachedAssignableSidedInventory;

/**
 * A small furnace for the inventory tests: slot 0 takes coal as fuel, slot 1 takes ore, and slot
 * 2 is the output. View 0 (fuel and ore, insert only) is on top, view 1 (output, extract only) on
 * the bottom and back.
 */
class TestFurnace extends BlockEntity implements IDetachedAssignableSidedInventory
{
	static final Item COAL = item("inventory_coal");
	static final Item ORE = item("inventory_ore");
	static final Item STICK = item("inventory_stick");
	/**
	 * The anonymous subclass adds HORIZONTAL_FACING to the state definition; without it, setValue
	 * in the constructor would fail.
	 */
	static final Block BLOCK = new Block(BlockBehaviour.Properties.of())
	{
		@Override
		protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
		{
			builder.add(BlockStateProperties.HORIZONTAL_FACING);
		}
	};

	/**
	 * One inventory per block entity; the tests reach it directly through this field.
	 */
	final Inventory inventory = new Inventory(this);

	TestFurnace(Direction facing)
	{
		// A null type at the origin. Only the facing in the state matters to the tests, because it
		// decides how the faces turn.
		super(null, BlockPos.ZERO, BLOCK.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, facing));
	}

	private static Item item(String name)
	{
		return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("test", name), new Item(new Item.Properties()));
	}

	@Override
	public AssignableWorldlyContainer getInventory()
	{
		return this.inventory;
	}

	static class Inventory extends InventorySideAssignable
	{
		Inventory(BlockEntity owner)
		{
			super(owner, "items", 3, "inv.test");
			// addView returns the new view's index (0 here, then 1). The flag pairs make this view
			// insert-only and the next one extract-only.
			int inputs = this.addView(new int[] { 0, 1 }, true, false);
			int output = this.addView(new int[] { 2 }, false, true);
			// North is the back of a south-facing block. East, west and south stay unassigned.
			this.setFaceIndex(Direction.UP, inputs);
			this.setFaceIndex(Direction.DOWN, output);
			this.setFaceIndex(Direction.NORTH, output);
		}

		@Override
		public boolean canPlaceItem(int slot, ItemStack stack)
		{
			// Slot 0 accepts only COAL and slot 1 only ORE; slot 2 and every other item are
			// refused, so a shift-clicked stick finds no slot.
			return (slot == 0 && stack.getItem() == COAL) || (slot == 1 && stack.getItem() == ORE);
		}
	}
}
