/*
 * Stand-in for the NeoForge interface IShearable: a block or entity that shears can harvest. It
 * holds only the members the mod calls.
 */
package net.neoforged.neoforge.common;

public interface IShearable
{
}
