/*
 * Stand-in for the NeoForge class CommonHooks: the player crafting on this thread, kept while a
 * crafting result is taken. It holds only the members the mod calls.
 */
package net.neoforged.neoforge.common;

import net.minecraft.world.entity.player.Player;

public class CommonHooks
{
	private static final ThreadLocal<Player> CRAFTING_PLAYER = new ThreadLocal<>();

	public static void setCraftingPlayer(Player player)
	{
		CRAFTING_PLAYER.set(player);
	}

	public static Player getCraftingPlayer()
	{
		return CRAFTING_PLAYER.get();
	}
}
