/*
 * Stand-in for the Minecraft client class Font: the text renderer handed to drawing calls. It
 * draws nothing and holds only the members the mod calls.
 */
package net.minecraft.client.gui;

public class Font
{
}
