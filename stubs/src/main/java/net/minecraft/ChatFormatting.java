/*
 * Stand-in for the Minecraft host enum ChatFormatting: the section-sign format codes. It holds
 * only the members the mod calls.
 */
package net.minecraft;

public enum ChatFormatting
{
	BLACK('0'),
	DARK_BLUE('1'),
	DARK_GREEN('2'),
	DARK_AQUA('3'),
	DARK_RED('4'),
	DARK_PURPLE('5'),
	GOLD('6'),
	GRAY('7'),
	DARK_GRAY('8'),
	BLUE('9'),
	GREEN('a'),
	AQUA('b'),
	RED('c'),
	LIGHT_PURPLE('d'),
	YELLOW('e'),
	WHITE('f'),
	OBFUSCATED('k'),
	BOLD('l'),
	STRIKETHROUGH('m'),
	UNDERLINE('n'),
	ITALIC('o'),
	RESET('r');

	private final char code;

	private ChatFormatting(char code)
	{
		this.code = code;
	}

	public char getChar()
	{
		return this.code;
	}

	@Override
	public String toString()
	{
		return "\u00A7" + this.code;
	}

	public static ChatFormatting getByCode(char code)
	{
		char lower = Character.toLowerCase(code);
		for (ChatFormatting format : values())
		{
			if (format.code == lower) return format;
		}
		return null;
	}

	/**
	 * The sixteen colours, 0-9 and a-f; the rest are formats and reset.
	 */
	public boolean isColor()
	{
		return Character.digit(this.code, 16) >= 0;
	}
}
