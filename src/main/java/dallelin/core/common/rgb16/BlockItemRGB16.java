package dallelin.core.common.rgb16;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import dallelin.core.common.IColored;

/**
 * The item of a block with an RGB16 colour. A stack without a colour of its own counts as the
 * item's starting colour, and the tint indexes given through tint are drawn in the stack's colour.
 */
public class BlockItemRGB16 extends BlockItem implements IRGB16_Item, IColored
{
	private final short defaultIndex;
	private final Set<Integer> tintIndexes = new HashSet<>();

	public BlockItemRGB16(Block block, Item.Properties properties, short defaultIndex)
	{
		super(block, properties);
		this.defaultIndex = RGB16Helper.isColor(defaultIndex) ? defaultIndex : RGB16Helper.getIndexFor(0xFFFFFF);
	}

	protected void tint(int tintIndex)
	{
		this.tintIndexes.add(tintIndex);
	}

	public short getStartingIndex(ItemStack stack)
	{
		return this.defaultIndex;
	}

	@Override
	public IRGB16 getRGB16(ItemStack stack)
	{
		short index = RGB16StackHelper.readColor(stack);
		return new ImmutableRGB16(RGB16Helper.isColor(index) ? index : this.getStartingIndex(stack));
	}

	/**
	 * Older stacks kept their colour in custom data.
	 */
	@Override
	public void verifyComponentsAfterLoad(ItemStack stack)
	{
		super.verifyComponentsAfterLoad(stack);
		RGB16StackHelper.migrate(stack);
	}

	@Override
	public int getColorFor(IColored.Data data, int tintIndex)
	{
		return this.tintIndexes.contains(tintIndex) && !data.stack.isEmpty() ? this.getRGB16(data.stack).getColor() : -1;
	}
}
