/*
 * Stand-in for the Minecraft host record BlockItemStateProperties: block state property values a
 * block item carries, by property name. It holds only the members the mod calls.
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
