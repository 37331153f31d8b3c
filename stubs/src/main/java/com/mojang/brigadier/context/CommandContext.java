/*
 * Stand-in for Mojang's brigadier class CommandContext: the source running a command and the
 * arguments parsed for it. It holds only the members the mod calls.
 */
package com.mojang.brigadier.context;

import java.util.Map;

public class CommandContext<S>
{
	private final S source;
	private final Map<String, Object> arguments;

	public CommandContext(S source, Map<String, Object> arguments)
	{
		this.source = source;
		this.arguments = arguments;
	}

	public S getSource()
	{
		return this.source;
	}

	/**
	 * @throws IllegalArgumentException when the command line had no such argument, or one of
	 * another type
	 */
	public <V> V getArgument(String name, Class<V> type)
	{
		Object value = this.arguments.get(name);
		if (value == null) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
		if (!type.isInstance(value)) throw new IllegalArgumentException("Argument '" + name + "' is defined as " + value.getClass().getSimpleName() + ", not " + type);
		return type.cast(value);
	}
}
