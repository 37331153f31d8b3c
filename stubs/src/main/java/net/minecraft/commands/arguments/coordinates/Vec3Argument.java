/*
 * Stand-in for the Minecraft host class Vec3Argument: three coordinates, each a number or a ~
 * offset from the source's position. It holds only the members the mod calls.
 */
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.phys.Vec3;

public class Vec3Argument implements ArgumentType<Coordinates>
{
	public static Vec3Argument vec3()
	{
		return new Vec3Argument();
	}

	public static Coordinates getCoordinates(CommandContext<CommandSourceStack> context, String name)
	{
		return context.getArgument(name, Coordinates.class);
	}

	@Override
	public Coordinates parse(StringReader reader) throws CommandSyntaxException
	{
		double[] values = new double[3];
		boolean[] relative = new boolean[3];
		for (int i = 0; i < 3; i++)
		{
			if (i > 0) reader.skipWhitespace();
			String word = reader.readUnquotedString();
			if (word.isEmpty()) throw new CommandSyntaxException("Incomplete (expected 3 coordinates)");
			relative[i] = word.startsWith("~");
			try
			{
				String number = relative[i] ? word.substring(1) : word;
				// Plain numbers are kept as written here, so 1 64 1 gives (1, 64, 1), where the
				// game centres whole x and z to (1.5, 64, 1.5); ^ local coordinates are not read
				// either.
				values[i] = number.isEmpty() ? 0.0D : Double.parseDouble(number);
			}
			catch (NumberFormatException e)
			{
				throw new CommandSyntaxException("Expected a coordinate, found '" + word + "'");
			}
		}
		return source ->
		{
			Vec3 origin = source.getPosition();
			return new Vec3(values[0] + (relative[0] ? origin.x : 0), values[1] + (relative[1] ? origin.y : 0), values[2] + (relative[2] ? origin.z : 0));
		};
	}
}
