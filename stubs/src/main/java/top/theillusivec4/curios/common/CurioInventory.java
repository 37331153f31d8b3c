/*
 * Stand-in for Curios' own inventory of an entity's curio slots (its capability behind
 * ICuriosItemHandler and its tick handler): one slot for each slot type asked for, holding the
 * stacks it is given. After each tick of the entity it ticks the curios it holds, and on the
 * server it posts a change event for each slot whose item changed since the last tick.
 */
package top.theillusivec4.curios.common;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.CuriosCapability;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.event.CurioChangeEvent;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class CurioInventory implements ICuriosItemHandler
{
	private final LivingEntity entity;
	private final Map<String, Slots> slots = new LinkedHashMap<>();

	public CurioInventory(LivingEntity entity)
	{
		this.entity = entity;
	}

	@Override
	public Optional<ICurioStacksHandler> getStacksHandler(String identifier)
	{
		return Optional.of(this.slots.computeIfAbsent(identifier, id -> new Slots()));
	}

	@Override
	public Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter)
	{
		for (Map.Entry<String, Slots> entry : this.slots.entrySet())
		{
			ItemStack stack = entry.getValue().stack;
			if (!stack.isEmpty() && filter.test(stack)) return Optional.of(new SlotResult(new SlotContext(entry.getKey(), this.entity, 0, false, true), stack));
		}
		return Optional.empty();
	}

	/**
	 * Curios' listener on NeoForge's bus for the end of an entity's tick.
	 */
	public static void onEntityTick(EntityTickEvent.Post event)
	{
		if (event.getEntity() instanceof LivingEntity living) ((CurioInventory) CuriosApi.getCuriosInventory(living).orElseThrow()).tick();
	}

	private void tick()
	{
		for (Map.Entry<String, Slots> entry : this.slots.entrySet())
		{
			Slots slot = entry.getValue();
			SlotContext context = new SlotContext(entry.getKey(), this.entity, 0, false, true);
			ICurio curio = slot.stack.getCapability(CuriosCapability.ITEM);
			if (curio != null) curio.curioTick(context);

			if (!this.entity.level().isClientSide() && !ItemStack.isSameItem(slot.last, slot.stack))
			{
				ItemStack last = slot.last;
				slot.last = slot.stack.copy();
				NeoForge.EVENT_BUS.post(new CurioChangeEvent.Item(this.entity, entry.getKey(), 0, last, slot.stack.copy()));
			}
		}
	}

	/**
	 * The one slot of a slot type, and what it held at the last tick.
	 */
	private static class Slots implements ICurioStacksHandler, IDynamicStackHandler
	{
		private ItemStack stack = ItemStack.EMPTY;
		private ItemStack last = ItemStack.EMPTY;

		@Override
		public IDynamicStackHandler getStacks()
		{
			return this;
		}

		@Override
		public ItemStack getStackInSlot(int slot)
		{
			return this.stack;
		}

		@Override
		public void setStackInSlot(int slot, ItemStack stack)
		{
			this.stack = stack;
		}
	}
}
