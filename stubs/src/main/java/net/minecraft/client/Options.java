/*
 * Stand-in for the Minecraft client class Options: the client settings. It keeps the key bindings
 * the mod reads, bound to the host's default keys, and holds only the members the mod calls.
 */
package net.minecraft.client;

public class Options
{
	/**
	 * E (69) opens the inventory by default.
	 */
	public final KeyMapping keyInventory = new KeyMapping("key.inventory", 69, "key.categories.inventory");

	/**
	 * Stand-in only: the graphics option at fancy or better, the host's default.
	 */
	public boolean fancyGraphics = true;
}
