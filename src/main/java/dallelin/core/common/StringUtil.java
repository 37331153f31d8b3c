package dallelin.core.common;

import java.util.List;

import net.minecraft.network.chat.Component;

/**
 * Text helpers that work on either side.
 */
public final class StringUtil
{
	private StringUtil()
	{
	}

	/**
	 * Translates the key and adds one tooltip line per line of the text. Both a real line break
	 * and the two characters "\n", as lang files often hold them, start a new line.
	 */
	public static void multiLineTooltip(String key, List<Component> tooltip)
	{
		String text = Component.translatable(key).getString();
		for (String line : text.split("\\\\n|\\r?\\n")) tooltip.add(Component.literal(line));
	}
}
