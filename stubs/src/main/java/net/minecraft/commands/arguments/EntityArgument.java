/*
 * Stand-in for the Minecraft host class EntityArgument: one entity named by a selector. It holds
 * only the members the mod calls.
 */
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.world.entity.Entity;

public class EntityArgument implements ArgumentType<EntitySelector>
{
	public static EntityArgument entity()
	{
		return new EntityArgument();
	}

	public static Entity getEntity(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException
	{
		return context.getArgument(name, EntitySelector.class).findSingleEntity(context.getSource());
	}

	@Override
	public EntitySelector parse(StringReader reader) throws CommandSyntaxException
	{
		String word = reader.readUnquotedString();
		if (word.isEmpty()) throw new CommandSyntaxException("Expected an entity");
		if (word.startsWith("@") && (word.length() < 2 || "parsen".indexOf(word.charAt(1)) < 0)) throw new CommandSyntaxException("Unknown selector type '" + word + "'");
		// Unlike Minecraft, which rejects at parse time a selector such as @e that can match
		// several entities for this single-entity argument, this stub accepts it.
		return new EntitySelector(word);
	}
}
