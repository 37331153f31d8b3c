/*
 * An Ender Table recipe built from CraftTweaker data: one enchant-slot ingredient shared by up to
 * three button options. Each IEnderTableRecipe query takes an EnumOption, looks up the option with
 * getButtonOption, and answers from that option or from a neutral default when the slot is empty.
 * A match needs the right enchant-slot item, enough material-slot items and enough enchant power.
 */
package dallelin.terraqueous.modintegration.crafttweaker;

import crafttweaker.api.item.IIngredient;
import crafttweaker.api.item.IItemStack;
import crafttweaker.api.minecraft.CraftTweakerMC;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.world.World;

import org.apache.commons.lang3.tuple.Pair;

import dallelin.terraqueous.api.machines.IEnderTableRecipe;

class EnderTableRecipe implements IEnderTableRecipe
{
	private final IIngredient enchant;
	private final EnderTableButtonOption first;
	private final EnderTableButtonOption second;
	private final EnderTableButtonOption third;

	/**
	 * Single-option form: the option goes in the middle slot, and if the option is null the whole
	 * recipe is null.
	 */
	static EnderTableRecipe create(IItemStack result, IIngredient inputItem, int experienceCost, float enchantPower, String tooltip, boolean obfuscateTooltip, IIngredient inputMaterial)
	{
		return create(inputItem, null, EnderTableButtonOption.create(result, inputMaterial, experienceCost, enchantPower, tooltip, obfuscateTooltip), null);
	}

	static EnderTableRecipe create(IIngredient inputItem, EnderTableButtonOption first, EnderTableButtonOption second, EnderTableButtonOption third)
	{
		boolean[] nullcheck = { first == null, second == null, third == null };

		// Returns null rather than an empty recipe when inputItem is null or every option is null.
		if (inputItem == null || (nullcheck[0] && nullcheck[1] && nullcheck[2]))
			return null;

		// A lone option is placed in the SECOND slot whichever argument held it; for example,
		// passing only third yields (null, third, null).
		if (nullcheck[1] && nullcheck[2])
			return new EnderTableRecipe(inputItem, null,  first, null);

		if (nullcheck[0] && nullcheck[2])
			return new EnderTableRecipe(inputItem, null, second, null);

		if (nullcheck[0] && nullcheck[1])
			return new EnderTableRecipe(inputItem, null, third, null);

		// Two options are packed into FIRST and SECOND in argument order; for example, passing
		// first and third yields (first, third, null).
		if (nullcheck[0])
			return new EnderTableRecipe(inputItem, second, third, null);

		if (nullcheck[1])
			return new EnderTableRecipe(inputItem, first, third, null);

		if (nullcheck[2])
			return new EnderTableRecipe(inputItem, first, second, null);

		return new EnderTableRecipe(inputItem, first, second, third);
	}

	private EnderTableRecipe(IIngredient inputItem, EnderTableButtonOption first, EnderTableButtonOption second, EnderTableButtonOption third)
	{
		this.enchant = inputItem;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	private EnderTableButtonOption getButtonOption(EnumOption option)
	{
		switch (option)
		{
			case FIRST: return first;
			case SECOND: return second;
			case THIRD: return third;
			default: return null;
		}
	}

	@Override
	public Pair<Ingredient,Ingredient> getInput(@Nonnull EnumOption option)
	{
		EnderTableButtonOption buttonOption = getButtonOption(option);

		// Pairs the enchant ingredient with the option's material. When that slot has no option,
		// both halves are field_193370_a.
		if (buttonOption != null)
			return Pair.of(convert(enchant),convert(buttonOption.getMaterial()));

		return Pair.of(Ingredient.field_193370_a, Ingredient.field_193370_a);
	}

	private static Ingredient convert(IIngredient input)
	{
		// Keeps only stacks whose internal object is an ItemStack that passes the !func_190926_b
		// test. A null ingredient and a list left empty both fall back to field_193370_a.
		if (input != null)
		{
			List<ItemStack> list = new ArrayList<>();

			for (IItemStack iItemStack : input.getItemArray())
			{
				Object object = iItemStack.getInternal();

				if (object instanceof ItemStack)
				{
					ItemStack stack = (ItemStack) object;

					if (!stack.func_190926_b())
						list.add(stack);
				}
			}

			if (!list.isEmpty())
				return Ingredient.func_193369_a(list.toArray(new ItemStack[list.size()]));
		}

		return Ingredient.field_193370_a;
	}

	@Override
	public boolean matches(@Nonnull ItemStack enchantStack, @Nonnull ItemStack materialStack, float enchantPower, @Nonnull EnumOption option, World world)
	{
		// The enchant slot is checked without a count requirement, while the material slot must
		// meet the option's matCost. Enchant power must reach the option's ePower, so a power of
		// 2.5 fails an option that needs 3.
		if (checkMatch(enchant, enchantStack, false, 1))
		{
			EnderTableButtonOption buttonOption = getButtonOption(option);

			if (buttonOption != null)
				return enchantPower >= buttonOption.getEPower() && checkMatch(buttonOption.getMaterial(), materialStack, true, buttonOption.getMatCost());
		}

		return false;
	}

	private boolean checkMatch(IIngredient target, ItemStack tableItem, boolean checksize, int required)
	{
		// A null target sets no ingredient requirement, and the answer is the slot stack's own
		// func_190926_b result.
		if (target == null)
			return tableItem.func_190926_b();

		// Size is checked before the ingredient match, so 2 items against a requirement of 3
		// returns false without calling target.matches.
		if (checksize && (tableItem.func_190926_b() || tableItem.func_190916_E() < required))
			return false;

		return target.matches(CraftTweakerMC.getIItemStack(tableItem));
	}

	@Override
	@Nonnull
	public ItemStack getResult(@Nonnull ItemStack enchantStack, @Nonnull ItemStack materialStack, @Nonnull EnumOption option)
	{
		EnderTableButtonOption buttonOption = getButtonOption(option);

		return buttonOption != null ? buttonOption.getOutput() : ItemStack.field_190927_a;
	}

	@Override
	public int getExpCost(@Nonnull ItemStack enchantStack, @Nonnull ItemStack materialStack, @Nonnull EnumOption option)
	{
		EnderTableButtonOption buttonOption = getButtonOption(option);

		return buttonOption != null ? buttonOption.getExpCost() : 0;
	}

	@Override
	public int getMaterialCost(@Nonnull ItemStack enchantStack, @Nonnull ItemStack materialStack, @Nonnull EnumOption option)
	{
		EnderTableButtonOption buttonOption = getButtonOption(option);

		return buttonOption != null ? buttonOption.getMatCost() : 0;
	}

	@Override
	public float getEPower(@Nonnull ItemStack enchantStack, @Nonnull ItemStack materialStack, @Nonnull EnumOption option)
	{
		EnderTableButtonOption buttonOption = getButtonOption(option);

		return buttonOption != null ? buttonOption.getEPower() : 0;
	}

	@Override
	public String getTooltip(@Nonnull ItemStack enchantStack, @Nonnull ItemStack materialStack, @Nonnull EnumOption option)
	{
		EnderTableButtonOption buttonOption = getButtonOption(option);

		return buttonOption != null ? buttonOption.getTooltip() : "";
	}

	@Override
	public boolean obfuscateTooltip(@Nonnull ItemStack enchantStack, @Nonnull ItemStack materialStack, @Nonnull EnumOption option)
	{
		EnderTableButtonOption buttonOption = getButtonOption(option);

		// When the slot has no option this reports true, in line with the neutral defaults of the
		// other getters.
		return buttonOption == null || buttonOption.isObfuscate();
	}

	@Override
	public void doneEnchant(@Nonnull ItemStack enchantStack, @Nonnull ItemStack materialStack, float enchantPower, @Nonnull EnumOption option, World world) { }
}
