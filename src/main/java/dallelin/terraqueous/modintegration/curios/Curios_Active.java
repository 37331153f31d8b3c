/*
 * Curios support for the burnium belt, toon trotters and water pearl. registerCapabilities gives
 * the three items Curios' item capability from INSTANCE. Once init has run, getCapability gives
 * Curios an ICurio for each stack with a known id, and each ICurio's curioTick runs that item's
 * effect on the wearer. Slot changes reported by Curios go to the player's client as a
 * PacketEquipmentChange, or straight to EventHandler for non-players, under a key naming the slot,
 * and CURIO_SCANNER finds what is worn in the slots.
 */
package dallelin.terraqueous.modintegration.curios;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import com.mojang.datafixers.util.Pair;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.annotation.Nonnull;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.capabilities.ItemCapability;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;

import dallelin.core.platform.Services;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.Terraqueous;
import dallelin.terraqueous.common.EventHandler;
import dallelin.terraqueous.common.item.ItemBurniumBelt;
import dallelin.terraqueous.common.item.ItemToonTrotters;
import dallelin.terraqueous.common.item.ItemWaterPearl;
import dallelin.terraqueous.network.PacketEquipmentChange;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.CuriosCapability;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.event.CurioChangeEvent;
import top.theillusivec4.curios.api.type.capability.ICurio;

public class Curios_Active extends Curios_Base
{
	public static void init()
	{
		// Referencing Curios classes fails when Curios is absent, and the caller swallows the
		// error, so INSTANCE stays the do-nothing Curios_Base. The event bus and INSTANCE each get
		// their own new object.
		if (CurioChangeEvent.class != null && ICurio.class != null) // Throws if the classes are not present
		{
			NeoForge.EVENT_BUS.register(new Curios_Active());
			INSTANCE = new Curios_Active();

			// Returns only the first worn match, or null when there is no curio inventory or
			// nothing matches. Slot belt at index 0 gives "curio|belt|0".
			Terraqueous.CURIO_SCANNER = (entity, predicate) -> CuriosApi.getCuriosInventory(entity).flatMap(handler -> handler.findFirstCurio(predicate))
					.map(result -> Pair.of(String.format("curio|%s|%d", result.slotContext().identifier(), result.slotContext().index()), result.stack())).orElse(null);
		}
	}

	/**
	 * Capabilities are registered before init runs, so each item's provider asks INSTANCE when
	 * the capability is looked up; until init has run that is the do-nothing Curios_Base.
	 */
	public static void registerCapabilities(RegisterCapabilitiesEvent event)
	{
		event.registerItem(CuriosCapability.ITEM, (stack, context) -> INSTANCE.getCapability(stack, CuriosCapability.ITEM, "burnium_belt"), Roster.Items.BURNIUM_BELT.get());
		event.registerItem(CuriosCapability.ITEM, (stack, context) -> INSTANCE.getCapability(stack, CuriosCapability.ITEM, "toon_trotters"), Roster.Items.TOON_TROTTERS.get());
		event.registerItem(CuriosCapability.ITEM, (stack, context) -> INSTANCE.getCapability(stack, CuriosCapability.ITEM, "water_pearl"), Roster.Items.WATER_PEARL.get());
	}

	@SubscribeEvent
	public void curioChangeEvent(CurioChangeEvent.Item event)
	{
		LivingEntity entity = event.getEntity();
		// Slot 2 with identifier ring gives the key Curio[2]{ring}.
		String key = String.format("Curio[%d]{%s}", event.getSlotIndex(), event.getIdentifier());

		// Players that are not ServerPlayer fall through both checks and get nothing; server
		// players get the packet only while level() is set.
		if (entity instanceof Player)
		{
			if (entity instanceof ServerPlayer)
			{
				if (entity.level() != null)
				{
					Services.NETWORK.sendToPlayer(new PacketEquipmentChange(key, event.getFrom(), event.getTo()), (ServerPlayer) entity);
				}
			}
		}
		else EventHandler.onLivingEquipmentChange(entity, key, event.getFrom(), event.getTo());
	}

	/**
	 * One cache per curio type, so the same stack gets the same ICurio back; an entry is dropped
	 * after five minutes without being read.
	 */
	private static final Cache<ItemStack, ICurio> BELT_CACHE = CacheBuilder.newBuilder().expireAfterAccess(5, TimeUnit.MINUTES).build();
	private static final Cache<ItemStack, ICurio> TROTTERS_CACHE = CacheBuilder.newBuilder().expireAfterAccess(5, TimeUnit.MINUTES).build();
	private static final Cache<ItemStack, ICurio> PEARL_CACHE = CacheBuilder.newBuilder().expireAfterAccess(5, TimeUnit.MINUTES).build();

	@Override
	public <T> T getCapability(@Nonnull ItemStack stack, @Nonnull ItemCapability<T, Void> capability, String id)
	{
		if (capability == CuriosCapability.ITEM)
		{
			final ICurio value = switch (id)
			{
				case "burnium_belt" -> getOrAdd(stack, BELT_CACHE, () -> new BurniumBelt(stack));
				case "toon_trotters" -> getOrAdd(stack, TROTTERS_CACHE, () -> new ToonTrotters(stack));
				case "water_pearl" -> getOrAdd(stack, PEARL_CACHE, () -> new WaterPearl(stack));
				default -> null;
			};

			// An unknown id leaves value null and gives no capability, as does any capability
			// other than the Curios item one.
			return capability.typeClass().cast(value);
		}

		return null;
	}

	/**
	 * On a miss, builds the ICurio from the supplier and stores it.
	 */
	private ICurio getOrAdd(ItemStack stack, Cache<ItemStack, ICurio> cache, Supplier<ICurio> supplier)
	{
		ICurio value = cache.getIfPresent(stack);

		if (value == null)
		{
			value = supplier.get();
			cache.put(stack, value);
		}

		return value;
	}

	private record BurniumBelt(ItemStack stack) implements ICurio
	{
		@Override
		public ItemStack getStack()
		{
			return this.stack;
		}

		@Override
		public void curioTick(SlotContext context)
		{
			LivingEntity entity = context.entity();

			CuriosApi.getCuriosInventory(entity).ifPresent(handler ->
					handler.getStacksHandler(context.identifier()).ifPresent(stacks ->
					{
						// Reads the stack now in the slot from the wearer's handler rather than
						// the record's stack, and acts only while it is still a burnium belt.
						ItemStack stack = stacks.getStacks().getStackInSlot(context.index());

						if (!stack.isEmpty() && stack.getItem() instanceof ItemBurniumBelt)
						{
							ItemBurniumBelt.adjustHeat(stack, entity);
						}
					})
			);
		}
	}

	private record ToonTrotters(ItemStack stack) implements ICurio
	{
		@Override
		public ItemStack getStack()
		{
			return this.stack;
		}

		@Override
		public void curioTick(SlotContext context)
		{
			LivingEntity entity = context.entity();

			CuriosApi.getCuriosInventory(entity).ifPresent(handler ->
					handler.getStacksHandler(context.identifier()).ifPresent(stacks ->
					{
						// Same slot lookup as the belt; the fall check runs only while the slot
						// holds toon trotters.
						ItemStack stack = stacks.getStacks().getStackInSlot(context.index());

						if (!stack.isEmpty() && stack.getItem() instanceof ItemToonTrotters)
						{
							ItemToonTrotters.checkFall(stack, entity);
						}
					})
			);
		}
	}

	private record WaterPearl(ItemStack stack) implements ICurio
	{
		@Override
		public ItemStack getStack()
		{
			return this.stack;
		}

		@Override
		public void curioTick(SlotContext context)
		{
			// Unlike the other two, this calls equippedTick every tick without checking what the
			// slot holds.
			ItemWaterPearl.equippedTick(this.stack, context.entity());
		}
	}
}
