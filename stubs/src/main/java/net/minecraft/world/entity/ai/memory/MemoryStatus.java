/*
 * Stand-in for the Minecraft host enum MemoryStatus: what a behaviour needs of a memory before it
 * starts. It holds only the members the mod calls.
 */
package net.minecraft.world.entity.ai.memory;

public enum MemoryStatus
{
	VALUE_PRESENT,
	VALUE_ABSENT,
	REGISTERED;
}
