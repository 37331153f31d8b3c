/*
 * Flower block item that keeps a size of 0 or 1 in the stack's block-state component under the key
 * "size" and exposes it to the client as a model property. The creative tab lists one stack of
 * each size.
 */
package dallelin.terraqueous.common.item;

import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.util.Mth;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.level.block.Block;

import dallelin.core.SideExecutor;
import dallelin.core.client.ClientHelpers;
import dallelin.core.common.ITabFiller;

public class ItemBlockFlowers extends BlockItem implements ITabFiller
{
	public ItemBlockFlowers(Block block, Item.Properties properties)
	{
		super(block, properties);

		SideExecutor.runOnClient(() -> () ->
			ClientHelpers.addProperty(this, "size", (stack, world, entity, number) -> getSize(stack))
		);
	}

	@Override
	public void fillCreativeTab(CreativeModeTab.Output entries, CreativeModeTab.ItemDisplayParameters context)
	{
			entries.accept(new ItemStack(this));
			entries.accept(create(new ItemStack(this), 1));
	}

	/**
	 * Only sizes above 0 write the component, clamped to 1, so create(stack, 0) returns the stack
	 * untouched rather than storing size 0.
	 */
	public static ItemStack create(ItemStack stack, int size)
	{
		if (!stack.isEmpty() && size > 0)
			stack.set(DataComponents.BLOCK_STATE, new BlockItemStateProperties(Map.of("size", String.valueOf(Mth.clamp(size, 0, 1)))));

		return stack;
	}

	@Override
	public void verifyComponentsAfterLoad(ItemStack stack)
	{
		super.verifyComponentsAfterLoad(stack);
		StackMigrationHelper.migrateFlowerSize(stack);
	}

	public static int getSize(ItemStack stack)
	{
		int size = 0;

		if (!stack.isEmpty())
		{
			BlockItemStateProperties properties = stack.getOrDefault(DataComponents.BLOCK_STATE, BlockItemStateProperties.EMPTY);

			if (!properties.isEmpty())
			{
				// A missing or non-numeric "size" value makes parseInt throw, which is swallowed
				// and leaves the size at 0.
				try
				{
					size = Integer.parseInt(properties.properties().get("size"));
				}
				catch(Exception ignore) {}
			}
		}

		// Clamping maps any other stored number onto 0 or 1, so a stored 7 reads as 1.
		return Mth.clamp(size, 0, 1);
	}
}
