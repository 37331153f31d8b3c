/*
 * Stand-in for the Minecraft client class ImageButton: a button drawn from sprites. It keeps its
 * sprites and draws nothing. It holds only the members the mod calls.
 */
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class ImageButton extends Button
{
	protected final WidgetSprites sprites;

	public ImageButton(int x, int y, int width, int height, WidgetSprites sprites, Button.OnPress onPress)
	{
		super(x, y, width, height, Component.empty(), onPress);
		this.sprites = sprites;
	}
}
