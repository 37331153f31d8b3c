/*
 * Stand-in for the Curios class top.theillusivec4.curios.api.CuriosApi: the way into an entity's
 * curio slots. It holds only the member the mod calls; each living entity gets its slots the first
 * time they are asked for.
 */
package top.theillusivec4.curios.api;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;

import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.common.CurioInventory;

public final class CuriosApi
{
	private static final Map<LivingEntity, CurioInventory> INVENTORIES = new WeakHashMap<>();

	public static Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity livingEntity)
	{
		return Optional.of(INVENTORIES.computeIfAbsent(livingEntity, CurioInventory::new));
	}
}
