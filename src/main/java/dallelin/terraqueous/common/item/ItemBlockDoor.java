/*
 * Door block item whose stacks carry a door style component, defaulting to DoorStyle.DEFAULT,
 * which a player cycles through the tool-mode interface. On the client the style's ordinal is
 * exposed as a model property, and the tooltip explains how to switch styles.
 */
package dallelin.terraqueous.common.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DoubleHighBlockItem;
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

public class ItemBlockDoor extends DoubleHighBlockItem implements IToolMode
{
	public ItemBlockDoor(Block block, Item.Properties properties)
	{
		super(block, properties.component(Roster.DataComponents.DOOR_STYLE.get(), DoorStyle.DEFAULT));

		// Runs only on the client; because the property value is the enum ordinal, model overrides
		// follow the declaration order of DoorStyle.Enum.
		SideExecutor.runOnClient(() -> () ->
			ClientHelpers.addProperty(this, "style", (stack, world, entity, seed) -> DoorStyle.Enum.getStyle(stack).ordinal())
		);
	}

	@Override
	public boolean changeMode(Player player, ItemStack itemStack, boolean reverse)
	{
		DoorStyle.Enum[] styles = DoorStyle.Enum.values();
		int index = DoorStyle.Enum.getStyle(itemStack).ordinal() + (reverse ? -1 : 1);
		// Wraps at both ends: stepping back from ordinal 0 gives the last style, and stepping
		// forward from the last style gives 0.
		index = (index < 0 ? styles.length - 1 : (index >= styles.length ? 0 : index));

		DoorStyle.Enum.setStyle(itemStack, styles[index]);
		return true;
	}

	@Override
	public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag)
	{
		ADD_CHANGE_INSTRUCTIONS.accept(tooltip, ClientStringUtil.translateAndComputeStyle("info.terraqueous.mode_change.doors"));
	}
}
