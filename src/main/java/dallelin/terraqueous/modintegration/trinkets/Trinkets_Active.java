/*
 * Connects the mod's wearable items to the Trinkets API: init registers one Trinket handler per
 * item and installs Terraqueous.CURIO_SCANNER, which finds the first equipped trinket matching a
 * predicate. The handlers forward Trinkets callbacks to the mod's own logic, either EventHandler's
 * equipment-change hook or a static per-tick method on the item class. Nothing is registered until
 * init is called.
 */
package dallelin.terraqueous.modintegration.trinkets;

import com.mojang.datafixers.util.Pair;

import dev.emi.trinkets.api.SlotReference;
import dev.emi.trinkets.api.SlotType;
import dev.emi.trinkets.api.Trinket;
import dev.emi.trinkets.api.TrinketComponent;
import dev.emi.trinkets.api.TrinketsApi;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_3545;

import dallelin.terraqueous.Roster;
import dallelin.terraqueous.Terraqueous;
import dallelin.terraqueous.common.EventHandler;
import dallelin.terraqueous.common.item.ItemBurniumBelt;
import dallelin.terraqueous.common.item.ItemToonTrotters;
import dallelin.terraqueous.common.item.ItemWaterPearl;

public class Trinkets_Active
{
	/**
	 * Must run after the Roster items exist, since each registration calls get() on them.
	 */
	public static void init()
	{
		if (Trinket.class != null)
		{
			TrinketsApi.registerTrinket(Roster.Items.CLOUD_TALISMAN.get(), new CloudTalisman());
			TrinketsApi.registerTrinket(Roster.Items.BURNIUM_BELT.get(), new BurniumBelt());
			TrinketsApi.registerTrinket(Roster.Items.TOON_TROTTERS.get(), new ToonTrotters());
			TrinketsApi.registerTrinket(Roster.Items.WATER_PEARL.get(), new WaterPearl());

			// Returns a pair of a slot key and the matched stack, or null when the entity has no
			// trinket component or nothing equipped passes the predicate.
			Terraqueous.CURIO_SCANNER = (entity, predicate) ->
				{
					Optional<TrinketComponent> optional = TrinketsApi.getTrinketComponent(entity);

					if (optional.isPresent())
					{
						TrinketComponent handler = optional.get();
						List<class_3545<SlotReference, class_1799>> list = handler.getEquipped(predicate);

						if (!list.isEmpty())
						{
							// Only the first match counts, so with several matching trinkets the
							// others are never reported.
							class_3545<SlotReference, class_1799> context = list.getFirst();
							SlotType slotType = context.method_15442().inventory().getSlotType();
							String id = slotType.getGroup() + "/" + slotType.getName();
							// For group "chest", slot name "necklace" and index 0 the key is
							// "curio|chest/necklace|0".
							return Pair.of(String.format("curio|%s|%d", id, context.method_15442().index()), context.method_15441());
						}
					}

					return null;
				};
		}
	}

	/**
	 * Reports equip and unequip as equipment changes so EventHandler can react, then keeps the
	 * default Trinket behaviour by calling super.
	 */
	private static class CloudTalisman implements Trinket
	{
		@Override
		public void onEquip(class_1799 stack, SlotReference slot, class_1309 entity)
		{
			SlotType slotType = slot.inventory().getSlotType();
			// Produces names such as "Trinket[0]{chest/necklace}", combining the slot index with
			// the group and slot type.
			String slotName = String.format("Trinket[%d]{%s/%s}", slot.index(), slotType.getGroup(), slotType.getName());
			// On equip the previous stack is passed as class_1799.field_8037 and the new one is
			// the equipped stack.
			EventHandler.onLivingEquipmentChange(entity, slotName, class_1799.field_8037, stack);
			Trinket.super.onEquip(stack, slot, entity);
		}

		@Override
		public void onUnequip(class_1799 stack, SlotReference slot, class_1309 entity)
		{
			SlotType slotType = slot.inventory().getSlotType();
			String slotName = String.format("Trinket[%d]{%s/%s}", slot.index(), slotType.getGroup(), slotType.getName());
			// On unequip the removed stack is the old value and whatever the slot now holds, read
			// by index, is the new value.
			EventHandler.onLivingEquipmentChange(entity, slotName, stack, slot.inventory().method_5438(slot.index()));
			Trinket.super.onUnequip(stack, slot, entity);
		}
	}

	private static class BurniumBelt implements Trinket
	{
		public void tick(class_1799 stack, SlotReference slot, class_1309 entity)
		{
			// The instanceof check ensures adjustHeat only ever receives a stack of the expected
			// item class.
			if (stack.method_7909() instanceof ItemBurniumBelt) ItemBurniumBelt.adjustHeat(stack, entity);
		}
	}

	private static class ToonTrotters implements Trinket
	{
		public void tick(class_1799 stack, SlotReference slot, class_1309 entity)
		{
			if (stack.method_7909() instanceof ItemToonTrotters) ItemToonTrotters.checkFall(stack, entity);
		}
	}

	private static class WaterPearl implements Trinket
	{
		public void tick(class_1799 stack, SlotReference slot, class_1309 entity)
		{
			if (stack.method_7909() instanceof ItemWaterPearl) ItemWaterPearl.equippedTick(stack, entity);
		}
	}
}
