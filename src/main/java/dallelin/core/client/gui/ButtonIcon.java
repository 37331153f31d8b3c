package dallelin.core.client.gui;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * A button drawn only as an icon: it has no text, and subclasses draw it in renderWidget and act
 * on clicks in mouseClicked.
 */
public abstract class ButtonIcon extends AbstractWidget
{
	protected ButtonIcon(int x, int y, int width, int height)
	{
		super(x, y, width, height, Component.empty());
	}

	@Override
	protected void updateWidgetNarration(NarrationElementOutput output)
	{
		this.defaultButtonNarrationText(output);
	}
}
