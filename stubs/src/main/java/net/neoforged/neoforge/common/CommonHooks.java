/*
 * Stand-in for the NeoForge class CommonHooks: the player crafting on this thread, kept while a
 * crafting result is taken, and the global loot modifiers applied to each loot roll. It holds only
 * the members the mod calls and the hooks the stand-in host calls where NeoForge does.
 */
package net.neoforged.neoforge.common;

import java.util.List;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;

public class CommonHooks
{
	private static final ThreadLocal<Player> CRAFTING_PLAYER = new ThreadLocal<>();
	private static List<IGlobalLootModifier> lootModifiers = List.of();

	public static void setCraftingPlayer(Player player)
	{
		CRAFTING_PLAYER.set(player);
	}

	public static Player getCraftingPlayer()
	{
		return CRAFTING_PLAYER.get();
	}

	/**
	 * Passes the rolled loot through each global loot modifier in turn, in the order the
	 * global_loot_modifiers lists name them.
	 */
	public static ObjectArrayList<ItemStack> modifyLoot(ObjectArrayList<ItemStack> generatedLoot, LootContext context)
	{
		for (IGlobalLootModifier modifier : lootModifiers) generatedLoot = modifier.apply(generatedLoot, context);
		return generatedLoot;
	}

	/**
	 * Stand-in only: the global loot modifiers the server loaded, in order, as NeoForge's loot
	 * modifier manager keeps them.
	 */
	public static void setLootModifiers(List<IGlobalLootModifier> modifiers)
	{
		lootModifiers = modifiers;
	}
}
