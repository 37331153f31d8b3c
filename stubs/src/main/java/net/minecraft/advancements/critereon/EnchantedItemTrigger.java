/*
 * Stand-in for the Minecraft host class EnchantedItemTrigger: counts the enchantings each player
 * made. It holds only the members the mod calls.
 */
package net.minecraft.advancements.critereon;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class EnchantedItemTrigger
{
	private final Map<UUID, Integer> triggered = new HashMap<>();

	public void trigger(ServerPlayer player, ItemStack stack, int levelsSpent)
	{
		this.triggered.merge(player.getUUID(), 1, Integer::sum);
	}
}
