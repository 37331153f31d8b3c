/*
 * Stand-in for the Minecraft host interface FormattedText: text with styles. It keeps its plain
 * text and holds only the members the mod calls.
 */
package net.minecraft.network.chat;

public interface FormattedText
{
	String getString();

	static FormattedText of(String text)
	{
		return () -> text;
	}
}
