/*
 * Stand-in for the Minecraft host class Entity. It holds only the members the mod calls.
 */
package net.minecraft.world.entity;

public class Entity
{
}
