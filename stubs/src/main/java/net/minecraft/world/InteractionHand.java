/*
 * Stand-in for the Minecraft host enum InteractionHand. It holds only the members the mod calls.
 */
package net.minecraft.world;

public enum InteractionHand
{
	MAIN_HAND,
	OFF_HAND;
}
