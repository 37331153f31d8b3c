/*
 * Stand-in for the Minecraft client class AbstractButton: a widget that runs onPress when clicked
 * with the left button. It holds only the members the mod calls.
 */
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget
{
	public AbstractButton(int x, int y, int width, int height, Component message)
	{
		super(x, y, width, height, message);
	}

	public abstract void onPress();

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button)
	{
		if (button != 0 || !this.clicked(mouseX, mouseY)) return false;
		this.onPress();
		return true;
	}

	@Override
	protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick)
	{
	}

	@Override
	protected void updateWidgetNarration(NarrationElementOutput output)
	{
		this.defaultButtonNarrationText(output);
	}
}
