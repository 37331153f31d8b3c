/*
 * Connects items worn in Curios slots to the mod's own equipment and tick handling. `init`
 * registers an instance on the Forge event bus and replaces the shared `Curio_Base.INSTANCE`, so
 * later `getCapability` calls return an `ICurio` for three known ids. Slot changes become a string
 * key. Player changes are sent to that player as a packet, while other entities go directly to
 * `EventHandler`. Each `ICurio` tick passes its entity, and for two of them the slot's stack, to a
 * static method on the matching item class.
 */
package dallelin.terraqueous.modintegration.curios;

import javax.annotation.Nonnull;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import dallelin.terraqueous.common.item.ItemBurniumBelt;
import dallelin.terraqueous.common.item.ItemToonTrotters;
import dallelin.terraqueous.common.item.ItemWaterPearl;
import dallelin.terraqueous.common.misc.EventHandler;
import dallelin.terraqueous.common.network.NetworkHandler;
import dallelin.terraqueous.common.network.PacketEquipmentChange;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.CuriosCapability;
import top.theillusivec4.curios.api.event.CurioChangeEvent;
import top.theillusivec4.curios.api.type.capability.ICurio;

public class Curio_Active extends Curio_Base
{
	@SuppressWarnings("ConstantConditions")
	public static void init()
	{
		if (CurioChangeEvent.class != null && ICurio.class != null)
		{
			MinecraftForge.EVENT_BUS.register(new Curio_Active());
			INSTANCE = new Curio_Active();
		}
	}

	@SubscribeEvent
	public void curioChangeEvent(CurioChangeEvent event)
	{
		LivingEntity entity = event.getEntityLiving();
		// For slot index 2 under identifier "belt", the key is "Curio[2]{belt}".
		String key = String.format("Curio[%d]{%s}", event.getSlotIndex(), event.getIdentifier());

		if (entity instanceof PlayerEntity)
		{
			// A player that is not a `ServerPlayerEntity`, or whose field is null, gets no packet,
			// and the change is not processed here.
			if (entity instanceof ServerPlayerEntity && entity.field_70170_p != null)
				NetworkHandler.sendToPlayer(new PacketEquipmentChange(key, event.getFrom(), event.getTo()), (ServerPlayerEntity) entity);
		}
		else
			EventHandler.processLivingEquipmentChangeEvent(entity, key, event.getFrom(), event.getTo());
	}

	@Override
	public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> capability, String id)
	{
		// Any other capability, or an id outside the three cases, falls through to an empty
		// `LazyOptional`.
		if (capability == CuriosCapability.ITEM)
		{
			switch (id)
			{
				case "burnium_belt":
					// The supplier returns a static singleton, so every belt stack shares one
					// handler with no per-stack state.
					return LazyOptional.of(() -> BurniumBelt.INSTANCE).cast();
				case "toon_trotters":
					return LazyOptional.of(() -> ToonTrotters.INSTANCE).cast();
				case "water_pearl":
					return LazyOptional.of(() -> WaterPearl.INSTANCE).cast();
			}
		}

		return LazyOptional.empty();
	}

	private static class BurniumBelt implements ICurio
	{
		private static final BurniumBelt INSTANCE = new BurniumBelt();

		public void curioTick(String identifier, int index, LivingEntity livingEntity)
		{
			// The stack is re-read by identifier and index. If either handler is absent, nothing
			// runs.
			CuriosApi.getCuriosHelper().getCuriosHandler(livingEntity).ifPresent(handler -> handler.getStacksHandler(identifier).ifPresent(stacks -> {
				ItemStack stack = stacks.getStacks().getStackInSlot(index);

				if (!stack.func_190926_b() && stack.func_77973_b() instanceof ItemBurniumBelt)
					ItemBurniumBelt.adjustHeat(stack, livingEntity);
			}));
		}
	}

	private static class ToonTrotters implements ICurio
	{
		private static final ToonTrotters INSTANCE = new ToonTrotters();

		public void curioTick(String identifier, int index, LivingEntity livingEntity)
		{
			CuriosApi.getCuriosHelper().getCuriosHandler(livingEntity).ifPresent(handler -> handler.getStacksHandler(identifier).ifPresent(stacks -> {
				ItemStack stack = stacks.getStacks().getStackInSlot(index);

				if (!stack.func_190926_b() && stack.func_77973_b() instanceof ItemToonTrotters)
					ItemToonTrotters.checkFall(stack, livingEntity);
			}));
		}
	}

	private static class WaterPearl implements ICurio
	{
		private static final WaterPearl INSTANCE = new WaterPearl();

		public void curioTick(String identifier, int index, LivingEntity livingEntity)
		{
			// Unlike the other two handlers, this one does not read or check the slot's stack.
			ItemWaterPearl.resetAir(livingEntity);
		}
	}
}
