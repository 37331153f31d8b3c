/*
 * Stand-in for the Curios interface top.theillusivec4.curios.api.type.capability.ICuriosItemHandler:
 * an entity's curio slots, by slot type. It holds only the members the mod calls.
 */
package top.theillusivec4.curios.api.type.capability;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public interface ICuriosItemHandler
{
	Optional<ICurioStacksHandler> getStacksHandler(String identifier);

	/**
	 * The first stack in the slots that the filter accepts, with its slot.
	 */
	Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter);
}
