/*
 * Stand-in for the Minecraft host enum PushReaction: what a piston does to a block or entity. It
 * holds only the members the mod calls.
 */
package net.minecraft.world.level.material;

public enum PushReaction
{
	NORMAL,
	DESTROY,
	BLOCK,
	IGNORE,
	PUSH_ONLY;
}
