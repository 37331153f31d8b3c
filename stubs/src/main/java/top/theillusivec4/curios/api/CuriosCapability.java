/*
 * Stand-in for the Curios class top.theillusivec4.curios.api.CuriosCapability: the capabilities
 * Curios declares. It holds only the member the mod calls.
 */
package top.theillusivec4.curios.api;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.capabilities.ItemCapability;

import top.theillusivec4.curios.api.type.capability.ICurio;

public class CuriosCapability
{
	public static final ItemCapability<ICurio, Void> ITEM = ItemCapability.createVoid(ResourceLocation.fromNamespaceAndPath("curios", "item"), ICurio.class);
}
