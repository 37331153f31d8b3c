/*
 * Stand-in for the Minecraft client class MouseHandler: the mouse state. It keeps whether the left
 * button is down and holds only the members the mod calls.
 */
package net.minecraft.client;

public class MouseHandler
{
	private boolean isLeftPressed;

	public boolean isLeftPressed()
	{
		return this.isLeftPressed;
	}

	public void setLeftPressed(boolean pressed)
	{
		this.isLeftPressed = pressed;
	}
}
