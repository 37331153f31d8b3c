/*
 * Stand-in for the Minecraft client class KeyMapping: a named key binding. It keeps its name and
 * bound key code and holds only the members the mod calls.
 */
package net.minecraft.client;

public class KeyMapping
{
	private final String name;
	private int keyCode;

	public KeyMapping(String name, int keyCode, String category)
	{
		this.name = name;
		this.keyCode = keyCode;
	}

	public String getName()
	{
		return this.name;
	}

	public void setKey(int keyCode)
	{
		this.keyCode = keyCode;
	}

	public boolean matches(int keyCode, int scanCode)
	{
		return keyCode == this.keyCode;
	}
}
