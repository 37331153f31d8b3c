/*
 * Stand-in for the Minecraft client interface Renderable. It holds only the members the mod calls.
 */
package net.minecraft.client.gui.components;

public interface Renderable
{
}
