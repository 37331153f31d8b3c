/*
 * Stand-in for the Minecraft client class I18n: translates a key with the language in use and
 * formats the arguments into it. It holds only the members the mod calls.
 */
package net.minecraft.client.resources.language;

import java.util.IllegalFormatException;

import net.minecraft.locale.Language;

public class I18n
{
	private I18n()
	{
	}

	public static String get(String key, Object... args)
	{
		String text = Language.getInstance().getOrDefault(key);

		try
		{
			return String.format(text, args);
		}
		catch (IllegalFormatException e)
		{
			return "Format error: " + text;
		}
	}

	public static boolean exists(String key)
	{
		return Language.getInstance().has(key);
	}
}
