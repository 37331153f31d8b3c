/*
 * Stand-in for the Minecraft host class MobEffects: the vanilla effects the mod names, with
 * nothing of their own behaviour. It holds only the members the mod calls.
 */
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class MobEffects
{
	public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = register(MobEffectCategory.HARMFUL, 0x8BAFE0);
	public static final Holder<MobEffect> DIG_SPEED = register(MobEffectCategory.BENEFICIAL, 0xD9C043);
	public static final Holder<MobEffect> DAMAGE_BOOST = register(MobEffectCategory.BENEFICIAL, 0xFFC700);
	public static final Holder<MobEffect> NIGHT_VISION = register(MobEffectCategory.BENEFICIAL, 0xC2FF66);
	public static final Holder<MobEffect> HUNGER = register(MobEffectCategory.HARMFUL, 0x587653);
	public static final Holder<MobEffect> WEAKNESS = register(MobEffectCategory.HARMFUL, 0x484D48);
	public static final Holder<MobEffect> BLINDNESS = register(MobEffectCategory.HARMFUL, 0x1F1F23);
	private static Holder<MobEffect> register(MobEffectCategory category, int color)
	{
		return new Holder.Reference<>(new MobEffect(category, color));
	}

	public static final Holder<MobEffect> MOVEMENT_SPEED = register(MobEffectCategory.BENEFICIAL, 0x33EBFF);
	public static final Holder<MobEffect> HEAL = register(MobEffectCategory.BENEFICIAL, 0xF82423);
	public static final Holder<MobEffect> JUMP = register(MobEffectCategory.BENEFICIAL, 0xFDFF84);
	public static final Holder<MobEffect> REGENERATION = register(MobEffectCategory.BENEFICIAL, 0xCD5CAB);
	public static final Holder<MobEffect> FIRE_RESISTANCE = register(MobEffectCategory.BENEFICIAL, 0xFF9900);
	public static final Holder<MobEffect> LEVITATION = register(MobEffectCategory.HARMFUL, 0xCEFFFF);
	public static final Holder<MobEffect> CONDUIT_POWER = register(MobEffectCategory.BENEFICIAL, 0x1DC2D1);
	public static final Holder<MobEffect> SLOW_FALLING = register(MobEffectCategory.BENEFICIAL, 0xF3CFB9);
	public static final Holder<MobEffect> DOLPHINS_GRACE = register(MobEffectCategory.BENEFICIAL, 0x88A3BE);

	public static final Holder<MobEffect> DIG_SLOWDOWN = register("mining_fatigue", MobEffectCategory.HARMFUL, 0x4A4217);

	public static final Holder<MobEffect> CONFUSION = register("nausea", MobEffectCategory.HARMFUL, 0x551D4A);

	public static final Holder<MobEffect> INVISIBILITY = register("invisibility", MobEffectCategory.BENEFICIAL, 0xF6F6F6);

	public static final Holder<MobEffect> WITHER = register("wither", MobEffectCategory.HARMFUL, 0x736156);

	public static final Holder<MobEffect> LUCK = register("luck", MobEffectCategory.BENEFICIAL, 0x59C106);

	/**
	 * Registers the effect under its id, so it can be looked up by name.
	 */
	private static Holder<MobEffect> register(String id, MobEffectCategory category, int color)
	{
		MobEffect effect = Registry.register(BuiltInRegistries.MOB_EFFECT, ResourceLocation.withDefaultNamespace(id), new MobEffect(category, color));
		return BuiltInRegistries.MOB_EFFECT.wrapAsHolder(effect);
	}
}
