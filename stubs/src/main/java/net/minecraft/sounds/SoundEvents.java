/*
 * Stand-in for the Minecraft host class SoundEvents: the vanilla sounds the mod plays, by id. It
 * holds only the members the mod calls.
 */
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents
{
	/**
	 * Here the holder comes from Holder.direct around an event that no registry holds, unlike
	 * Minecraft, where holder-typed sound fields are references held by the built-in sound event
	 * registry.
	 */
	public static final Holder<SoundEvent> ARMOR_EQUIP_GENERIC = Holder.direct(register("item.armor.equip_generic"));
	public static final SoundEvent FIRE_EXTINGUISH = register("block.fire.extinguish");
	public static final SoundEvent BUCKET_EMPTY = register("item.bucket.empty");
	public static final SoundEvent BUCKET_FILL = register("item.bucket.fill");

	/**
	 * Only builds the event from its id and adds it to no registry, unlike Minecraft, which
	 * registers each of these sound events in the built-in sound event registry.
	 */
	private static SoundEvent register(String id)
	{
		return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(id));
	}

	public static final SoundEvent SNOW_BREAK = register("block.snow.break");

	public static final SoundEvent SNOW_STEP = register("block.snow.step");

	public static final SoundEvent SNOW_PLACE = register("block.snow.place");

	public static final SoundEvent SNOW_HIT = register("block.snow.hit");

	public static final SoundEvent SNOW_FALL = register("block.snow.fall");

	public static final SoundEvent WOOD_BREAK = register("block.wood.break");

	public static final SoundEvent WOOD_STEP = register("block.wood.step");

	public static final SoundEvent WOOD_PLACE = register("block.wood.place");

	public static final SoundEvent WOOD_HIT = register("block.wood.hit");

	public static final SoundEvent WOOD_FALL = register("block.wood.fall");

	public static final SoundEvent STONE_BREAK = register("block.stone.break");

	public static final SoundEvent STONE_STEP = register("block.stone.step");

	public static final SoundEvent STONE_PLACE = register("block.stone.place");

	public static final SoundEvent STONE_HIT = register("block.stone.hit");

	public static final SoundEvent STONE_FALL = register("block.stone.fall");

	public static final SoundEvent GLASS_BREAK = register("block.glass.break");

	public static final SoundEvent GLASS_STEP = register("block.glass.step");

	public static final SoundEvent GLASS_PLACE = register("block.glass.place");

	public static final SoundEvent GLASS_HIT = register("block.glass.hit");

	public static final SoundEvent GLASS_FALL = register("block.glass.fall");

	public static final SoundEvent FURNACE_FIRE_CRACKLE = register("block.furnace.fire_crackle");

	public static final SoundEvent ENDERMAN_TELEPORT = register("entity.enderman.teleport");

	public static final SoundEvent WOOL_BREAK = register("block.wool.break");
	public static final SoundEvent WOOL_STEP = register("block.wool.step");
	public static final SoundEvent WOOL_PLACE = register("block.wool.place");
	public static final SoundEvent WOOL_HIT = register("block.wool.hit");
	public static final SoundEvent WOOL_FALL = register("block.wool.fall");
	public static final SoundEvent VILLAGER_WORK_FARMER = register("entity.villager.work_farmer");

	public static final Holder<SoundEvent> ARMOR_EQUIP_CHAIN = Holder.direct(register("item.armor.equip_chain"));

	public static final SoundEvent BUCKET_FILL_LAVA = register("item.bucket.fill_lava");

	public static final SoundEvent BUCKET_EMPTY_LAVA = register("item.bucket.empty_lava");

	public static final SoundEvent GRASS_HIT = register("block.grass.hit");

	public static final SoundEvent GRASS_PLACE = register("block.grass.place");

	public static final SoundEvent SNOW_GOLEM_SHEAR = register("entity.snow_golem.shear");

	public static final SoundEvent ENCHANTMENT_TABLE_USE = register("block.enchantment_table.use");
}
