/*
 * Stand-in for Mojang's brigadier class CommandNode: a literal word or an argument in the command
 * tree, with its children, requirement and command. It holds only the members the mod and the
 * stand-in call.
 */
package com.mojang.brigadier.tree;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandNode<S>
{
	private final String name;
	private final ArgumentType<?> type;
	private final Predicate<S> requirement;
	private final Command<S> command;
	private final List<CommandNode<S>> children = new ArrayList<>();

	/**
	 * A literal node when the type is null, else an argument node.
	 */
	public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command)
	{
		this.name = name;
		this.type = type;
		this.requirement = requirement;
		this.command = command;
	}

	public String getName()
	{
		return this.name;
	}

	public Command<S> getCommand()
	{
		return this.command;
	}

	public List<CommandNode<S>> getChildren()
	{
		return this.children;
	}

	public CommandNode<S> getChild(String name)
	{
		for (CommandNode<S> child : this.children) if (child.name.equals(name)) return child;
		return null;
	}

	public void addChild(CommandNode<S> node)
	{
		this.children.add(node);
	}

	public boolean canUse(S source)
	{
		return this.requirement.test(source);
	}

	/**
	 * Reads this node's word or argument, storing an argument under its name.
	 */
	public void parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException
	{
		if (this.type == null)
		{
			int start = reader.getCursor();
			if (!this.name.equals(reader.readUnquotedString()))
			{
				reader.setCursor(start);
				throw new CommandSyntaxException("Expected '" + this.name + "'");
			}
		}
		else arguments.put(this.name, this.type.parse(reader));
	}
}
