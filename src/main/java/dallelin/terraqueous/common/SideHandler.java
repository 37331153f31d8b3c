/*
 * Holds hooks for opening the colorizer and scroll screens; both bodies are empty, so calling them
 * here does nothing.
 */
package dallelin.terraqueous.common;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SideHandler
{
	public void openGuiColorizer(Player player, ItemStack stack) {}
	public void openGuiScroll(Player player, ItemStack stack) {}
}
