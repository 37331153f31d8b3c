/*
 * Stand-in for the Minecraft host class EntitySelector: @s (the source) or @p (the nearest player),
 * resolved against the source's level. It holds only the members the mod calls.
 */
package net.minecraft.commands.arguments.selector;

import java.util.Comparator;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public record EntitySelector(String selector)
{
	public Entity findSingleEntity(CommandSourceStack source) throws CommandSyntaxException
	{
		Entity found = switch (this.selector)
		{
			case "@s" -> source.getEntity();
			case "@p" -> source.getLevel().getEntities().stream().filter(entity -> entity instanceof Player)
					.min(Comparator.comparingDouble(entity -> entity.position().subtract(source.getPosition()).length())).orElse(null);
			default -> throw new CommandSyntaxException("Unknown selector " + this.selector);
		};
		if (found == null) throw new CommandSyntaxException("No entity was found");
		return found;
	}
}
