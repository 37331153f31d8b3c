/*
 * Stand-in for the Minecraft host interface StringRepresentable. It holds only the members the
 * mod calls or overrides.
 */
package net.minecraft.util;

public interface StringRepresentable
{
	String getSerializedName();
}
