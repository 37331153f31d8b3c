/*
 * Stand-in for the Mekanism record mekanism.common.capabilities.MultiTypeCapability: one handler
 * type under one name, as a capability of blocks, items and entities. It holds only the item form,
 * the member the mod calls.
 */
package mekanism.common.capabilities;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.capabilities.ItemCapability;

public record MultiTypeCapability<HANDLER>(ItemCapability<HANDLER, Void> item)
{
	public MultiTypeCapability(ResourceLocation name, Class<HANDLER> handlerClass)
	{
		this(ItemCapability.createVoid(name, handlerClass));
	}
}
