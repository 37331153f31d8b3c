/*
 * Stand-in for Mojang's brigadier interface Command, which no reachable registry serves: what a
 * command node runs. It holds only the members the mod calls.
 */
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

@FunctionalInterface
public interface Command<S>
{
	int run(CommandContext<S> context) throws CommandSyntaxException;
}
