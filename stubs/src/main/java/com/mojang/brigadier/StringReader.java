/*
 * Stand-in for Mojang's brigadier class StringReader: a cursor over a command line. It holds only
 * the members the mod and the stand-in call.
 */
package com.mojang.brigadier;

public class StringReader
{
	private final String string;
	private int cursor;

	public StringReader(String string)
	{
		this.string = string;
	}

	public int getCursor()
	{
		return this.cursor;
	}

	public void setCursor(int cursor)
	{
		this.cursor = cursor;
	}

	public boolean canRead()
	{
		return this.cursor < this.string.length();
	}

	public char peek()
	{
		return this.string.charAt(this.cursor);
	}

	public void skipWhitespace()
	{
		while (this.canRead() && Character.isWhitespace(this.peek())) this.cursor++;
	}

	/**
	 * The text up to the next space, or to the end.
	 */
	public String readUnquotedString()
	{
		int start = this.cursor;
		while (this.canRead() && !Character.isWhitespace(this.peek())) this.cursor++;
		return this.string.substring(start, this.cursor);
	}
}
