/*
 * Stand-in for the Minecraft host enum ItemDisplayContext: where an item model is shown. It holds
 * only the members the mod calls.
 */
package net.minecraft.world.item;

public enum ItemDisplayContext
{
	NONE, THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND, FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND, HEAD, GUI, GROUND, FIXED
}
