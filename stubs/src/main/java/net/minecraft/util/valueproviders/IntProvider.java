/*
 * Stand-in for the Minecraft host class IntProvider. It holds only the members the mod calls.
 */
package net.minecraft.util.valueproviders;

public abstract class IntProvider
{
}
