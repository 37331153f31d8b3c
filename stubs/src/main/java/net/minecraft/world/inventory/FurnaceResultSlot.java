/*
 * Stand-in for the Minecraft host class FurnaceResultSlot: the output slot of a furnace, which
 * takes nothing in. It holds only the members the mod calls or overrides.
 */
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class FurnaceResultSlot extends Slot
{
	private final Player player;

	public FurnaceResultSlot(Player player, Container container, int slot, int x, int y)
	{
		super(container, slot, x, y);
		this.player = player;
	}

	@Override
	public boolean mayPlace(ItemStack stack)
	{
		return false;
	}
}
