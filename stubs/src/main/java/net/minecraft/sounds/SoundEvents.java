/*
 * Stand-in for the Minecraft host class SoundEvents: the vanilla sounds the mod plays, by id. It
 * holds only the members the mod calls.
 */
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents
{
	public static final Holder<SoundEvent> ARMOR_EQUIP_GENERIC = Holder.direct(register("item.armor.equip_generic"));
	public static final SoundEvent FIRE_EXTINGUISH = register("block.fire.extinguish");
	public static final SoundEvent BUCKET_EMPTY = register("item.bucket.empty");
	public static final SoundEvent BUCKET_FILL = register("item.bucket.fill");

	private static SoundEvent register(String id)
	{
		return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(id));
	}

	public static final Holder<SoundEvent> ARMOR_EQUIP_CHAIN = Holder.direct(register("item.armor.equip_chain"));
	public static final SoundEvent BUCKET_FILL_LAVA = register("item.bucket.fill_lava");
	public static final SoundEvent BUCKET_EMPTY_LAVA = register("item.bucket.empty_lava");
	public static final SoundEvent GRASS_HIT = register("block.grass.hit");
	public static final SoundEvent GRASS_PLACE = register("block.grass.place");
	public static final SoundEvent SNOW_GOLEM_SHEAR = register("entity.snow_golem.shear");
}
