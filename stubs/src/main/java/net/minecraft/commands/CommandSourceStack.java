/*
 * Stand-in for the Minecraft host class CommandSourceStack: who runs a command, where, with which
 * permission level, and where its replies go. It holds only the members the mod and the host
 * example call.
 */
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack
{
	private final CommandSource source;
	private final Vec3 position;
	private final ServerLevel level;
	private final int permissionLevel;
	private final Entity entity;

	public CommandSourceStack(CommandSource source, Vec3 position, ServerLevel level, int permissionLevel, Entity entity)
	{
		this.source = source;
		this.position = position;
		this.level = level;
		this.permissionLevel = permissionLevel;
		this.entity = entity;
	}

	public ServerLevel getLevel()
	{
		return this.level;
	}

	public Vec3 getPosition()
	{
		return this.position;
	}

	public Entity getEntity()
	{
		return this.entity;
	}

	public boolean hasPermission(int level)
	{
		return this.permissionLevel >= level;
	}

	public ServerPlayer getPlayerOrException() throws CommandSyntaxException
	{
		if (this.entity instanceof ServerPlayer player) return player;
		throw new CommandSyntaxException("A player is required to run this command here");
	}

	public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins)
	{
		this.source.sendSystemMessage(message.get());
	}

	public void sendFailure(Component message)
	{
		this.source.sendSystemMessage(Component.literal("\u00A7c").append(message));
	}
}
