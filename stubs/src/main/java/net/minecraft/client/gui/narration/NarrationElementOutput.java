/*
 * Stand-in for the Minecraft client interface NarrationElementOutput: collects what a widget
 * narrates. It holds only the members the mod calls.
 */
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

public interface NarrationElementOutput
{
	void add(NarratedElementType type, Component contents);
}
