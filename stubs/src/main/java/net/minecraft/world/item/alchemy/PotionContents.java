/*
 * Stand-in for the Minecraft host record PotionContents: the data component of a potion stack, its
 * potion and its own extra effects. It holds only the members the mod calls.
 */
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffectInstance;

public record PotionContents(Optional<Holder<Potion>> potion, Optional<Integer> customColor, List<MobEffectInstance> customEffects)
{
	public static final PotionContents EMPTY = new PotionContents(Optional.empty(), Optional.empty(), List.of());

	public PotionContents(Holder<Potion> potion)
	{
		this(Optional.of(potion), Optional.empty(), List.of());
	}

	public boolean is(Holder<Potion> potion)
	{
		return this.potion.isPresent() && this.potion.get().equals(potion);
	}

	/**
	 * The potion's effects, then the custom ones.
	 */
	public Iterable<MobEffectInstance> getAllEffects()
	{
		List<MobEffectInstance> all = new ArrayList<>();
		this.potion.ifPresent(holder -> all.addAll(holder.value().getEffects()));
		all.addAll(this.customEffects);
		return all;
	}

	public boolean hasEffects()
	{
		return this.getAllEffects().iterator().hasNext();
	}
}
