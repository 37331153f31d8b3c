/*
 * Covers storing an RGB16 index on item stacks. The tests write and read it through the helper,
 * move an index from custom data into its component while other custom data stays, and check the
 * starting colour a BlockItemRGB16 reports for a stack without one.
 */
package dallelin.core.common.rgb16;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.junit.jupiter.api.Test;

class RGB16StackHelperTest
{
	private static final Item ITEM = new Item(new Item.Properties());

	@Test
	void aWrittenColourReadsBackWithItsDye()
	{
		ItemStack stack = new ItemStack(ITEM);
		// A fresh stack has no colour and reads as NONE.
		assertEquals(RGB16Helper.NONE, RGB16StackHelper.readColor(stack));

		short red = RGB16Helper.getIndexFor(DyeColor.RED);
		// Returns true because the stored value changed.
		assertTrue(RGB16StackHelper.writeColor(stack, red));
		assertEquals(red, RGB16StackHelper.readColor(stack));
		// readSimpleColor gives the id of the nearest dye, here red itself.
		assertEquals(DyeColor.RED.getId(), RGB16StackHelper.readSimpleColor(stack));

		// Writing NONE returns false and leaves the stored red in place.
		assertFalse(RGB16StackHelper.writeColor(stack, RGB16Helper.NONE));
		assertEquals(red, RGB16StackHelper.readColor(stack));
	}

	@Test
	void anOlderCustomDataIndexMovesIntoTheComponent()
	{
		CompoundTag tag = new CompoundTag();
		tag.putShort("rgb16", (short) 0x3C5);
		tag.putInt("charge", 7);
		ItemStack stack = new ItemStack(ITEM);
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

		RGB16StackHelper.migrate(stack);
		assertEquals(0x3C5, RGB16StackHelper.readColor(stack));
		// migrate removes only the "rgb16" key and keeps "charge".
		assertFalse(stack.get(DataComponents.CUSTOM_DATA).contains("rgb16"));
		assertTrue(stack.get(DataComponents.CUSTOM_DATA).contains("charge"));

		CompoundTag only = new CompoundTag();
		only.putShort("rgb16", (short) 0x3C5);
		ItemStack other = new ItemStack(ITEM);
		other.set(DataComponents.CUSTOM_DATA, CustomData.of(only));
		RGB16StackHelper.migrate(other);
		// When "rgb16" was the only entry, the whole custom data component is removed rather than
		// left empty.
		assertFalse(other.has(DataComponents.CUSTOM_DATA));
	}

	@Test
	void aBlockItemStackWithoutColourHasTheStartingColour()
	{
		short blue = RGB16Helper.getIndexFor(DyeColor.BLUE);
		BlockItemRGB16 item = new BlockItemRGB16(new Block(BlockBehaviour.Properties.of()), new Item.Properties(), blue);
		ItemStack stack = new ItemStack(item);
		// A stack that was never coloured reports the blue given to the constructor.
		assertEquals(blue, item.getRGB16(stack).getIndex());

		item.setRGB16(stack, (short) 0x123);
		// A colour set on the stack takes over from the starting colour.
		assertEquals(0x123, item.getRGB16(stack).getIndex());
	}
}
