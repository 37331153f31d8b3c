/*
 * Stand-in for the Minecraft host interface IdMap: values by a numeric id. It holds only the
 * members the mod calls.
 */
package net.minecraft.core;

public interface IdMap<T> extends Iterable<T>
{
	int DEFAULT = -1;

	int getId(T value);

	T byId(int id);
}
