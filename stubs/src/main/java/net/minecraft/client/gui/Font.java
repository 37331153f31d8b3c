/*
 * Stand-in for the Minecraft client class Font: the text renderer handed to drawing calls. It
 * draws nothing and holds only the members the mod calls.
 */
package net.minecraft.client.gui;

public class Font
{

	public final int lineHeight = 9;

	/**
	 * The stand-in has no glyphs: every character counts 6 pixels wide, the width of most of the
	 * host's default font, and formatting codes (a section sign and the character after it) count
	 * nothing.
	 */
	public int width(String text)
	{
		int width = 0;

		for (int i = 0; i < text.length(); ++i)
		{
			if (text.charAt(i) == '\u00A7')
				++i;
			else
				width += 6;
		}

		return width;
	}

	public int width(net.minecraft.network.chat.FormattedText text)
	{
		return this.width(text.getString());
	}

	/**
	 * Height of the text broken into lines no wider than maxWidth, at word breaks.
	 */
	public int wordWrapHeight(net.minecraft.network.chat.FormattedText text, int maxWidth)
	{
		int lines = 1;
		int lineWidth = 0;

		for (String word : text.getString().split(" "))
		{
			int wordWidth = this.width(word);

			if (lineWidth > 0 && lineWidth + 6 + wordWidth > maxWidth)
			{
				++lines;
				lineWidth = wordWidth;
			}
			else
			{
				lineWidth += (lineWidth > 0 ? 6 : 0) + wordWidth;
			}
		}

		return lines * this.lineHeight;
	}
}
