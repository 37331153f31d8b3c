/*
 * Registers one point-of-interest type and one villager profession through two Forge deferred
 * registers, then passes the POI to a reflected PoiType method. register must run during mod
 * construction so both registers attach to the mod event bus. finish must run later, after
 * registration has filled TOOL_PLANTER, because it calls get() on it.
 */
package dallelin.terraqueous;

import com.google.common.collect.ImmutableSet;

import java.lang.reflect.Method;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import dallelin.terraqueous.common.block.BlockPlanter;

public class Roster
{
	public static void register(IEventBus eventBus)
	{
		POI_TYPES.REGISTRY.register(eventBus);
		PROFESSIONS.REGISTRY.register(eventBus);
	}

	public static void finish()
	{
		try
		{
			// Looks up PoiType's static method m_27367_, which takes one PoiType, and calls it
			// with the registered planter POI. Any exception is caught and dropped, including one
			// from get() before registration, so finish never throws.
			Method registerStates = ObfuscationReflectionHelper.findMethod(PoiType.class, "m_27367_", new Class[] { PoiType.class });
			registerStates.setAccessible(true);
			registerStates.invoke(null, POI_TYPES.TOOL_PLANTER.get());
		}
		catch(Exception e) {}
	}

	public static class POI_TYPES
	{
		private static final DeferredRegister<PoiType> REGISTRY = DeferredRegister.create(ForgeRegistries.POI_TYPES, Terraqueous.MOD_ID);

		/**
		 * The POI matches a single state: Values.blockPlanter with BlockPlanter.SOIL set to TOOLS.
		 * That field must therefore be assigned before this supplier runs.
		 */
		public static final RegistryObject<PoiType> TOOL_PLANTER = POI_TYPES.REGISTRY.register("tool_planter", () -> new PoiType("tool_planter", ImmutableSet.of(Values.blockPlanter.m_49966_().m_61124_(BlockPlanter.SOIL, BlockPlanter.SoilType.TOOLS)), 1, 1));
	}

	public static class PROFESSIONS
	{
		private static final DeferredRegister<VillagerProfession> REGISTRY = DeferredRegister.create(ForgeRegistries.PROFESSIONS, Terraqueous.MOD_ID);

		/**
		 * Built with an empty item set and the three flower pot blocks as its second block set,
		 * all read from Values when the supplier runs.
		 */
		public static final RegistryObject<VillagerProfession> GARDNER = PROFESSIONS.REGISTRY.register("gardner", () -> new VillagerProfession("gardner", (PoiType)POI_TYPES.TOOL_PLANTER.get(), ImmutableSet.of(), ImmutableSet.of(Values.blockSmallFlowerPot, Values.blockMediumFlowerPot, Values.blockLargeFlowerPot), SoundEvents.f_11839_));
	}
}
