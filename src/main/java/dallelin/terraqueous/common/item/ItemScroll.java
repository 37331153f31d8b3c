/*
 * A scroll item that, when used, opens the GuiStormScroll screen on the client, but only if both
 * the storm forge and cloud craft furnace blocks are present in Values. It is never added to
 * creative tabs.
 */
package dallelin.terraqueous.common.item;

import net.minecraft.client.Minecraft;
import net.minecraft.core.NonNullList;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;

import dallelin.core.client.Localization;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.client.gui.GuiStormScroll;

public class ItemScroll extends Item
{
	public ItemScroll(Properties builder)
	{
		super(builder);
	}

	@Override
	public void m_6787_(CreativeModeTab group, NonNullList<ItemStack> list)
	{
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand)
	{
		ItemStack stack = player.m_21120_(hand);

		// If either block is null, the player gets a chat message and PASS. On the server, the
		// DistExecutor call does nothing, but the result is still SUCCESS.
		if (Values.blockStormForge != null && Values.blockCloudCraftFurnace != null)
		{
			DistExecutor.runWhenOn(Dist.CLIENT, () -> () -> this.openGUI(stack));
			return new InteractionResultHolder<ItemStack>(InteractionResult.SUCCESS, stack);
		}

		Localization.addChat(player, Localization.get("info.terraqueous.missingblocks"));
		return new InteractionResultHolder<ItemStack>(InteractionResult.PASS, stack);
	}

	@OnlyIn(Dist.CLIENT)
	private void openGUI(ItemStack stack)
	{
		// The stack is checked again because the screen opens later on the client executor, and it
		// must still be a non-empty scroll when this runs.
		if (!stack.m_41619_() && stack.m_41720_() == Values.itemStormScroll)
		{
			Minecraft.m_91087_().execute(() -> Minecraft.m_91087_().m_91152_(new GuiStormScroll()));
		}
	}
}
