/*
 * Stand-in for the Minecraft client enum NarratedElementType: the kinds of narrated text. It holds
 * only the members the mod calls.
 */
package net.minecraft.client.gui.narration;

public enum NarratedElementType
{
	TITLE,
	POSITION,
	HINT,
	USAGE;
}
