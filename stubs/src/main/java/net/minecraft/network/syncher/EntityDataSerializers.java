/*
 * Stand-in for the Minecraft host class EntityDataSerializers: the kinds of synced entity values.
 * It holds only the members the mod calls.
 */
package net.minecraft.network.syncher;

public class EntityDataSerializers
{
	public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>() {};
	public static final EntityDataSerializer<Float> FLOAT = new EntityDataSerializer<>() {};
}
