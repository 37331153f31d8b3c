/*
 * Hay block item whose stacks carry a drying progress from 0 to 9, starting at 0. The progress
 * drives the client tint and model property, the translation key suffix and a percentage shown
 * after the name. create and getProgress both clamp it to that range, and older saved stacks are
 * migrated on load.
 */
package dallelin.terraqueous.common.item;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Mth;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import dallelin.core.SideExecutor;
import dallelin.core.client.ClientHelpers;
import dallelin.core.client.ColorHandler;
import dallelin.core.common.IColored;
import dallelin.core.common.ITabFiller;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.block.BlockDryingHay;

public class ItemBlockDryingHay extends BlockItem implements ITabFiller, IColored
{
	public ItemBlockDryingHay(Block block, Item.Properties properties)
	{
		super(block, properties.component(Roster.DataComponents.DRYING_PROGRESS.get(), 0));

		SideExecutor.runOnClient(() -> () ->
		{
			ColorHandler.colorize(this);
			ClientHelpers.addProperty(this, "progress", (stack, world, entity, number) -> getProgress(stack));
		});
	}

	@Override
	public void fillCreativeTab(CreativeModeTab.Output entries, CreativeModeTab.ItemDisplayParameters context)
	{
		// Fills the tab with progress 0 through 8, so a stack at 9 is not listed.
		for (int i = 0; i < 9; i++)
			entries.accept(create(new ItemStack(this), i));
	}

	/**
	 * Negative progress leaves the stack unchanged, while larger values clamp, so 12 is stored as
	 * 9; the same stack object is returned.
	 */
	public static ItemStack create(ItemStack stack, int progress)
	{
		if (!stack.isEmpty() && progress >= 0)
			stack.set(Roster.DataComponents.DRYING_PROGRESS.get(), Mth.clamp(progress, 0, 9));

		return stack;
	}

	@Override
	public void verifyComponentsAfterLoad(ItemStack stack)
	{
		super.verifyComponentsAfterLoad(stack);
		StackMigrationHelper.migrateDryingProgress(stack);
	}

	public static int getProgress(ItemStack stack)
	{
		int progress = 0;

		if (!stack.isEmpty())
			progress = ((int)stack.getOrDefault(Roster.DataComponents.DRYING_PROGRESS.get(), 0));

		return Mth.clamp(progress, 0, 9);
	}

	@Override
	public int getColorFor(IColored.Data data, int tintIndex)
	{
		// Only tint layer 0 is colored, using the clamped progress as the index, so COLORS needs
		// at least ten entries; other layers return -1.
		return tintIndex == 0 && !data.stack.isEmpty() ? BlockDryingHay.COLORS[getProgress(data.stack)] : -1;
	}

	@Override
	public String getDescriptionId(ItemStack stack)
	{
		return super.getDescriptionId(stack) + (getProgress(stack) == 0 ? ".grass" : ".drying");
	}

	@Override
	public Component getName(ItemStack stack)
	{
		Component name = super.getName(stack);

		if (name instanceof MutableComponent)
		{
			int progress = getProgress(stack);

			// Progress is shown in tens of percent, so 3 becomes " (30%)"; at 0 nothing is
			// appended.
			if (progress > 0)
				name = ((MutableComponent)name).append(Component.literal(" (" + progress + "0%)"));
		}

		return name;
	}
}
