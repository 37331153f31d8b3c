/*
 * Stand-in for Mojang's brigadier class CommandDispatcher: the command tree, and the parsing and
 * running of a command line against it. It holds only the members the mod and the host example
 * call.
 */
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public class CommandDispatcher<S>
{
	private final CommandNode<S> root = new CommandNode<>("", null, source -> true, null);

	public CommandNode<S> register(LiteralArgumentBuilder<S> command)
	{
		CommandNode<S> node = command.build();
		this.root.addChild(node);
		return node;
	}

	public CommandNode<S> getRoot()
	{
		return this.root;
	}

	/**
	 * Parses the line (a leading slash is allowed) down the tree, children in the order they were
	 * added, and runs the command of the node the whole line leads to.
	 *
	 * @throws CommandSyntaxException when no usable path reads the whole line or its last node has
	 * no command
	 */
	public int execute(String input, S source) throws CommandSyntaxException
	{
		StringReader reader = new StringReader(input.startsWith("/") ? input.substring(1) : input);
		Map<String, Object> arguments = new HashMap<>();
		CommandNode<S> node = this.match(this.root, reader, source, arguments);
		if (node == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
		return node.getCommand().run(new CommandContext<>(source, arguments));
	}

	private CommandNode<S> match(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments)
	{
		reader.skipWhitespace();
		if (!reader.canRead()) return node != this.root && node.getCommand() != null ? node : null;
		for (CommandNode<S> child : node.getChildren())
		{
			if (!child.canUse(source)) continue;
			int start = reader.getCursor();
			Map<String, Object> parsed = new HashMap<>(arguments);
			try
			{
				child.parse(reader, parsed);
				if (reader.canRead() && !Character.isWhitespace(reader.peek())) throw new CommandSyntaxException("Expected whitespace");
				CommandNode<S> found = this.match(child, reader, source, parsed);
				if (found != null)
				{
					arguments.putAll(parsed);
					return found;
				}
			}
			catch (CommandSyntaxException e)
			{
				// This child does not read the line; the next one may.
			}
			reader.setCursor(start);
		}
		return null;
	}
}
