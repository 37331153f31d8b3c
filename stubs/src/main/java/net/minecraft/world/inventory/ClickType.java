/*
 * Stand-in for the Minecraft host enum ClickType: the kinds of click on a menu slot. It holds only
 * the members the mod calls.
 */
package net.minecraft.world.inventory;

public enum ClickType
{
	PICKUP,
	QUICK_MOVE,
	SWAP,
	CLONE,
	THROW,
	QUICK_CRAFT,
	PICKUP_ALL;
}
