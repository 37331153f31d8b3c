/*
 * Stand-in for the Minecraft client class EditBox: a one-line text field. It keeps its text, length
 * limit, visibility and focus; typed characters are added to the text up to the limit and
 * backspace takes the last one off. It draws nothing and holds only the members the mod calls.
 */
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget
{
	private final Font font;
	private String value = "";
	private int maxLength = 32;

	public EditBox(Font font, int x, int y, int width, int height, Component message)
	{
		super(x, y, width, height, message);
		this.font = font;
	}

	public void setValue(String text)
	{
		this.value = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
	}

	public String getValue()
	{
		return this.value;
	}

	public void setMaxLength(int length)
	{
		this.maxLength = length;
		if (this.value.length() > length) this.value = this.value.substring(0, length);
	}

	public boolean isVisible()
	{
		return this.visible;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	public void insertText(String text)
	{
		this.setValue(this.value + text);
	}

	@Override
	public boolean charTyped(char codePoint, int modifiers)
	{
		if (!this.isFocused() || !this.visible) return false;
		this.insertText(String.valueOf(codePoint));
		return true;
	}

	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers)
	{
		// 259 is backspace.
		if (!this.isFocused() || !this.visible || keyCode != 259) return false;
		if (!this.value.isEmpty()) this.value = this.value.substring(0, this.value.length() - 1);
		return true;
	}

	@Override
	protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick)
	{
	}

	@Override
	protected void updateWidgetNarration(NarrationElementOutput output)
	{
	}
}
