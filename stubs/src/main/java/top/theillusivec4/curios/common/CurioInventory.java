/*
 * Stand-in for Curios' own inventory of an entity's curio slots (its capability behind
 * ICuriosItemHandler, its entities data and its tick handler): one slot for each slot type that
 * Curios' data (data/<namespace>/curios/entities) assigns to the entity's type, taking only the
 * items of that slot's curios:<slot> tag or the curios:curio tag, as Curios' tag validator does.
 * After each tick of the entity it ticks the curios it holds, and on the server it posts a change
 * event for each slot whose item changed since the last tick.
 */
package top.theillusivec4.curios.common;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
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
	/**
	 * The slot types Curios' entities data assigns, by the entity type's name.
	 */
	private static final Map<ResourceLocation, Set<String>> ENTITY_SLOTS = new HashMap<>();

	private final LivingEntity entity;
	private final Map<String, Slots> slots = new LinkedHashMap<>();

	public CurioInventory(LivingEntity entity)
	{
		this.entity = entity;
		for (String identifier : ENTITY_SLOTS.getOrDefault(BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()), Set.of())) this.slots.put(identifier, new Slots(identifier));
	}

	/**
	 * Curios' loader of one entities file: each slot type it lists goes to each entity type it
	 * lists.
	 */
	public static void loadEntities(JsonObject json)
	{
		for (JsonElement entity : json.getAsJsonArray("entities"))
			for (JsonElement slot : json.getAsJsonArray("slots"))
				ENTITY_SLOTS.computeIfAbsent(ResourceLocation.parse(entity.getAsString()), id -> new LinkedHashSet<>()).add(slot.getAsString());
	}

	@Override
	public Optional<ICurioStacksHandler> getStacksHandler(String identifier)
	{
		return Optional.ofNullable(this.slots.get(identifier));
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
		private final String identifier;
		private ItemStack stack = ItemStack.EMPTY;
		private ItemStack last = ItemStack.EMPTY;

		private Slots(String identifier)
		{
			this.identifier = identifier;
		}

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

		/**
		 * As an item handler inserts: a stack the slot refuses comes back whole, otherwise what
		 * fits joins the slot's own and the rest comes back.
		 */
		@Override
		public ItemStack insertItem(int slot, ItemStack stack, boolean simulate)
		{
			if (stack.isEmpty()) return ItemStack.EMPTY;
			if (!stack.is(TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("curios", this.identifier))) && !stack.is(TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("curios", "curio")))) return stack;
			int moved = Math.min(Math.min(64, stack.getMaxStackSize()) - this.stack.getCount(), stack.getCount());
			if (moved <= 0 || !this.stack.isEmpty() && !ItemStack.isSameItemSameComponents(this.stack, stack)) return stack;
			if (!simulate) this.stack = stack.copyWithCount(this.stack.getCount() + moved);
			return stack.copyWithCount(stack.getCount() - moved);
		}
	}
}
