/*
 * Stand-in for the Minecraft host class MinecraftServer: the running server's registries. It
 * holds only the members the mod calls.
 */
package net.minecraft.server;

import net.minecraft.world.item.crafting.RecipeManager;

import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;

public class MinecraftServer
{
	private final RegistryAccess registryAccess;

	public MinecraftServer(RegistryAccess registryAccess)
	{
		this.registryAccess = registryAccess;
	}

	public RegistryAccess registryAccess()
	{
		return this.registryAccess;
	}

	private final ReloadableServerRegistries.Holder reloadableRegistries = new ReloadableServerRegistries.Holder();

	public ReloadableServerRegistries.Holder reloadableRegistries()
	{
		return this.reloadableRegistries;
	}

	private final RecipeManager recipeManager = new RecipeManager();

	public RecipeManager getRecipeManager()
	{
		return this.recipeManager;
	}

	private final Commands commands = new Commands();

	public Commands getCommands()
	{
		return this.commands;
	}
}
