/*
 * Curios support for the burnium belt, toon trotters and water pearl. Once init has run,
 * getCapability gives Curios an ICurio for each stack with a known id, and each ICurio's curioTick
 * runs that item's effect on the wearer. Slot changes reported by Curios go to the player's client
 * as a PacketEquipmentChange, or straight to EventHandler for non-players, under a key naming the
 * slot.
 */
package dallelin.terraqueous.modintegration.curios;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.common.util.NonNullSupplier;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import dallelin.terraqueous.common.item.ItemBurniumBelt;
import dallelin.terraqueous.common.item.ItemToonTrotters;
import dallelin.terraqueous.common.item.ItemWaterPearl;
import dallelin.terraqueous.common.misc.EventHandler;
import dallelin.terraqueous.common.network.NetworkHandler;
import dallelin.terraqueous.common.network.PacketEquipmentChange;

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
			MinecraftForge.EVENT_BUS.register(new Curios_Active());
			INSTANCE = new Curios_Active();
		}
	}

	@SubscribeEvent
	public void curioChangeEvent(CurioChangeEvent event)
	{
		LivingEntity entity = event.getEntityLiving();
		// Slot 2 with identifier ring gives the key Curio[2]{ring}.
		String key = String.format("Curio[%d]{%s}", event.getSlotIndex(), event.getIdentifier());

		// Players that are not ServerPlayer fall through both checks and get nothing; server
		// players get the packet only while f_19853_ is set.
		if (entity instanceof Player)
		{
			if (entity instanceof ServerPlayer)
			{
				if (entity.f_19853_ != null)
				{
					NetworkHandler.sendToPlayer(new PacketEquipmentChange(key, event.getFrom(), event.getTo()), (ServerPlayer) entity);
				}
			}
		}
		else EventHandler.processLivingEquipmentChangeEvent(entity, key, event.getFrom(), event.getTo());
	}

	/**
	 * One cache per curio type, so the same stack gets the same LazyOptional back; an entry is
	 * dropped after five minutes without being read.
	 */
	private static final Cache<ItemStack, LazyOptional<?>> BELT_CACHE = CacheBuilder.newBuilder().expireAfterAccess(5, TimeUnit.MINUTES).build();
	private static final Cache<ItemStack, LazyOptional<?>> TROTTERS_CACHE = CacheBuilder.newBuilder().expireAfterAccess(5, TimeUnit.MINUTES).build();
	private static final Cache<ItemStack, LazyOptional<?>> PEARL_CACHE = CacheBuilder.newBuilder().expireAfterAccess(5, TimeUnit.MINUTES).build();

	@Override
	public <T> LazyOptional<T> getCapability(@Nonnull ItemStack stack, @Nonnull Capability<T> capability, String id)
	{
		if (capability == CuriosCapability.ITEM)
		{
			final LazyOptional<?> value = switch (id)
			{
				case "burnium_belt" -> getOrAdd(stack, BELT_CACHE, () -> new BurniumBelt(stack));
				case "toon_trotters" -> getOrAdd(stack, TROTTERS_CACHE, () -> new ToonTrotters(stack));
				case "water_pearl" -> getOrAdd(stack, PEARL_CACHE, () -> new WaterPearl(stack));
				default -> null;
			};

			// An unknown id leaves value null and gives an empty optional, as does any capability
			// other than the Curios item one.
			return (value != null && value.isPresent()) ? value.cast() : LazyOptional.empty();
		}

		return LazyOptional.empty();
	}

	/**
	 * On a miss, wraps the supplier in a new LazyOptional and stores it; the supplier runs only
	 * when that optional is first resolved.
	 */
	private LazyOptional<?> getOrAdd(ItemStack stack, Cache<ItemStack, LazyOptional<?>> cache, NonNullSupplier<ICurio> supplier)
	{
		LazyOptional<?> value = cache.getIfPresent(stack);

		if (value == null)
		{
			value = LazyOptional.of(supplier);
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

			CuriosApi.getCuriosHelper().getCuriosHandler(entity).ifPresent(handler ->
					handler.getStacksHandler(context.identifier()).ifPresent(stacks ->
					{
						// Reads the stack now in the slot from the wearer's handler rather than
						// the record's stack, and acts only while it is still a burnium belt.
						ItemStack stack = stacks.getStacks().getStackInSlot(context.index());

						if (!stack.m_41619_() && stack.m_41720_() instanceof ItemBurniumBelt)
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

			CuriosApi.getCuriosHelper().getCuriosHandler(entity).ifPresent(handler ->
					handler.getStacksHandler(context.identifier()).ifPresent(stacks ->
					{
						// Same slot lookup as the belt; the fall check runs only while the slot
						// holds toon trotters.
						ItemStack stack = stacks.getStacks().getStackInSlot(context.index());

						if (!stack.m_41619_() && stack.m_41720_() instanceof ItemToonTrotters)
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
			// Unlike the other two, this calls resetAir every tick without checking what the slot
			// holds.
			ItemWaterPearl.resetAir(context.entity());
		}
	}
}
