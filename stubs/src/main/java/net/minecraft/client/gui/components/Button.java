/*
 * Stand-in for the Minecraft client class Button: a button that hands its presses to an OnPress. It
 * keeps the OnPress and holds only the members the mod calls.
 */
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractButton
{
	protected final OnPress onPress;

	protected Button(int x, int y, int width, int height, Component message, OnPress onPress)
	{
		super(x, y, width, height, message);
		this.onPress = onPress;
	}

	@Override
	public void onPress()
	{
		this.onPress.onPress(this);
	}

	public interface OnPress
	{
		void onPress(Button button);
	}
}
