/*
 * Stand-in for the Minecraft host record BlockItemStateProperties: the block state property values
 * an item places its block with, by name. It holds only the members the mod calls.
 */
package net.minecraft.world.item.component;

import java.util.Map;

public record BlockItemStateProperties(Map<String, String> properties)
{
	public static final BlockItemStateProperties EMPTY = new BlockItemStateProperties(Map.of());

	public boolean isEmpty()
	{
		return this.properties.isEmpty();
	}
}
