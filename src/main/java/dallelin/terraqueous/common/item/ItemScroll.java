/*
 * A scroll item that, when used, opens the GuiStormScroll screen on the client, but only if both
 * the storm forge and cloud craft furnace blocks are registered. It is never added to creative
 * tabs.
 */
package dallelin.terraqueous.common.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import dallelin.core.SideExecutor;
import dallelin.core.common.ITabFiller;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.Terraqueous;

public class ItemScroll extends Item implements ITabFiller
{
	public ItemScroll(Properties builder)
	{
		super(builder);
	}

	@Override
	public void fillCreativeTab(CreativeModeTab.Output entries, CreativeModeTab.ItemDisplayParameters context)
	{
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player player, InteractionHand hand)
	{
		ItemStack stack = player.getItemInHand(hand);

		// If either block is not registered, the player gets a chat message and PASS. On the
		// server, the client call does nothing, but the result is still SUCCESS.
		if (Roster.Blocks.STORMFORGE.isBound() && Roster.Blocks.CLOUD_CRAFTFURNACE.isBound())
		{
			SideExecutor.runOnClient(() -> () -> this.openGUI(player, stack));
			return new InteractionResultHolder<ItemStack>(InteractionResult.SUCCESS, stack);
		}

		player.sendSystemMessage(Component.translatable("info.terraqueous.missingblocks"));
		return new InteractionResultHolder<ItemStack>(InteractionResult.PASS, stack);
	}

	private void openGUI(Player player, ItemStack stack)
	{
		// The stack is checked again because the screen opens later on the client, and it must
		// still be a non-empty scroll when this runs.
		if (!stack.isEmpty() && stack.getItem() == Roster.Items.STORM_SCROLL.get())
		{
			Terraqueous.SIDE_HANDLER.openGuiScroll(player, stack);
		}
	}
}
