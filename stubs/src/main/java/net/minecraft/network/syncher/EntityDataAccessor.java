/*
 * Stand-in for the Minecraft host record EntityDataAccessor: the id and kind of one synced entity
 * value. It holds only the members the mod calls.
 */
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer)
{
}
