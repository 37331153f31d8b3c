/*
 * Stand-in for the Minecraft client interface Renderable. It holds only the members the mod calls.
 */
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public interface Renderable
{
	void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);
}
