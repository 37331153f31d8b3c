/*
 * Stand-in for the Minecraft host interface CommandSource: where a command's replies go. It holds
 * only the members the host example calls.
 */
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public interface CommandSource
{
	void sendSystemMessage(Component message);
}
