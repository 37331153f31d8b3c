/*
 * Makes a trapdoor block item whose stack holds a door style component, set to DoorStyle.DEFAULT
 * on creation. On the client, a "style" model property reports the style's ordinal. changeMode
 * steps that ordinal forward, or backward when reverse is set, wrapping at both ends. The tooltip
 * adds the shared mode-change instructions.
 */
package dallelin.terraqueous.common.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;

import dallelin.core.SideExecutor;
import dallelin.core.client.ClientHelpers;
import dallelin.core.client.ClientStringUtil;
import dallelin.core.common.item.IToolMode;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.component.DoorStyle;

public class ItemBlockTrapDoor extends BlockItem implements IToolMode
{
	public ItemBlockTrapDoor(Block block, Properties properties)
	{
		super(block, properties.component(Roster.DataComponents.DOOR_STYLE.get(), DoorStyle.DEFAULT));
		// The lambda reads the stack's current style on each query, so the rendered model follows
		// every changeMode call without further work.
		SideExecutor.runOnClient(() -> () -> ClientHelpers.addProperty(this, "style", (stack, world, entity, seed) -> DoorStyle.Enum.getStyle(stack).ordinal()));
	}

	@Override
	public boolean changeMode(Player player, ItemStack stack, boolean reverse)
	{
		DoorStyle.Enum[] styles = DoorStyle.Enum.values();
		int index = DoorStyle.Enum.getStyle(stack).ordinal() + (reverse ? -1 : 1);
		// Wraps the index at both ends: with three styles, stepping forward from index 2 gives 3,
		// which becomes 0, and stepping back from 0 gives -1, which becomes 2.
		index = index < 0 ? styles.length-1 : (index >= styles.length ? 0 : index);
		DoorStyle.Enum.setStyle(stack, styles[index]);
		// Returns true in every case, because a style change always happens.
		return true;
	}

	@Override
	public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag)
	{
		ADD_CHANGE_INSTRUCTIONS.accept(tooltip, ClientStringUtil.translateAndComputeStyle("info.terraqueous.mode_change.doors"));
	}
}
