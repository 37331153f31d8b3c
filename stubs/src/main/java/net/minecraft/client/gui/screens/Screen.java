/*
 * Stand-in for the Minecraft client class Screen. It holds only the members the mod calls and the
 * fields the mod's accessor reads; it draws nothing.
 */
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.Renderable;

public class Screen
{
	private final List<Renderable> renderables = new ArrayList<>();

	/**
	 * The stand-in has no keyboard: no key is ever held.
	 */
	public static boolean hasShiftDown()
	{
		return false;
	}
}
