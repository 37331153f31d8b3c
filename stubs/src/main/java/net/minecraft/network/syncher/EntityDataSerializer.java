/*
 * Stand-in for the Minecraft host interface EntityDataSerializer: how one kind of synced entity
 * value is copied. It holds only the members the mod calls.
 */
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T>
{
	default T copy(T value)
	{
		return value;
	}
}
