/*
 * Stand-in for Mojang's brigadier exception CommandSyntaxException: a command line that cannot be
 * parsed or run. It holds only the members the mod and the stand-in call.
 */
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception
{
	public CommandSyntaxException(String message)
	{
		super(message);
	}
}
