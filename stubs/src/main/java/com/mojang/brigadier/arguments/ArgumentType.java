/*
 * Stand-in for Mojang's brigadier interface ArgumentType: reads one argument from a command line.
 * It holds only the members the mod and the stand-in call.
 */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T>
{
	T parse(StringReader reader) throws CommandSyntaxException;
}
