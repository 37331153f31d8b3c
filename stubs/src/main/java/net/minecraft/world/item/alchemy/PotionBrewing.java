/*
 * Stand-in for the Minecraft host class PotionBrewing: the brewing mixes, each a potion that an
 * ingredient turns into another. It holds only the members the mod calls.
 */
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class PotionBrewing
{
	private final List<Mix> potionMixes;

	PotionBrewing(List<Mix> potionMixes)
	{
		this.potionMixes = List.copyOf(potionMixes);
	}

	public boolean isIngredient(ItemStack stack)
	{
		for (Mix mix : this.potionMixes)
			if (mix.ingredient().test(stack)) return true;
		return false;
	}

	public boolean hasPotionMix(ItemStack potion, ItemStack ingredient)
	{
		PotionContents contents = potion.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY);
		for (Mix mix : this.potionMixes)
			if (contents.is(mix.from()) && mix.ingredient().test(ingredient)) return true;
		return false;
	}

	/**
	 * The potion the ingredient turns the potion into, or the potion unchanged when no mix matches.
	 */
	public ItemStack mix(ItemStack ingredient, ItemStack potion)
	{
		PotionContents contents = potion.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY);
		for (Mix mix : this.potionMixes)
		{
			if (contents.is(mix.from()) && mix.ingredient().test(ingredient))
			{
				ItemStack result = potion.copy();
				result.set(DataComponents.POTION_CONTENTS, new PotionContents(mix.to()));
				return result;
			}
		}
		return potion;
	}

	record Mix(Holder<Potion> from, Ingredient ingredient, Holder<Potion> to)
	{
	}

	public static class Builder
	{
		private final List<Mix> potionMixes = new ArrayList<>();

		public void addMix(Holder<Potion> input, Item reagent, Holder<Potion> result)
		{
			this.potionMixes.add(new Mix(input, Ingredient.of(reagent), result));
		}

		public PotionBrewing build()
		{
			return new PotionBrewing(this.potionMixes);
		}
	}
}
