/*
 * Stand-in for Mojang's brigadier class LiteralArgumentBuilder: builds a node for a fixed word. It
 * holds only the members the mod calls.
 */
package com.mojang.brigadier.builder;

import com.mojang.brigadier.tree.CommandNode;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>>
{
	private final String literal;

	protected LiteralArgumentBuilder(String literal)
	{
		this.literal = literal;
	}

	public static <S> LiteralArgumentBuilder<S> literal(String name)
	{
		return new LiteralArgumentBuilder<>(name);
	}

	@Override
	protected LiteralArgumentBuilder<S> getThis()
	{
		return this;
	}

	@Override
	public CommandNode<S> build()
	{
		return this.withChildren(new CommandNode<>(this.literal, null, this.getRequirement(), this.getCommand()));
	}
}
