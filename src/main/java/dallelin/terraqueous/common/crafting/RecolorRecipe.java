/*
 * A shapeless recipe that counts how many grid stacks match its output and accepts exactly one
 * dye-named stack besides them; the result is that many outputs, recoloured through IRGB16_Item to
 * the index RGB16Helper gives for the dye name. Matching and result building both run
 * processInputs on the grid, so they accept the same inputs.
 */
package dallelin.terraqueous.common.crafting;

import com.google.common.base.Strings;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.ShapelessRecipes;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;

import org.apache.commons.lang3.tuple.Pair;

import dallelin.core.common.DyeHelper;
import dallelin.core.common.Function;
import dallelin.core.common.rgb16.IRGB16_Item;
import dallelin.core.common.rgb16.RGB16Helper;

public class RecolorRecipe extends ShapelessRecipes
{
	public RecolorRecipe(String group, ItemStack output, NonNullList<Ingredient> ingredients)
	{
		super(group, output, ingredients);
	}

	@Override
	public ItemStack func_77572_b(InventoryCrafting inv)
	{
		Pair<String, Integer> data = processInputs(inv);

		if (data != null)
		{
			ItemStack stack = this.func_77571_b().func_77946_l();
			stack.func_190920_e(data.getRight());
			((IRGB16_Item)stack.func_77973_b()).setRGB16(stack, RGB16Helper.getIndexFor(data.getLeft()));
			return stack;
		}

		return ItemStack.field_190927_a;
	}

	@Override
	public boolean func_77569_a(InventoryCrafting inv, World worldIn)
	{
		return processInputs(inv) != null;
	}

	private Pair<String, Integer> processInputs(InventoryCrafting inv)
	{
		int count = 0;
		String dye = null;

		for (int index = 0; index < inv.func_70302_i_(); ++index)
		{
			ItemStack stack = inv.func_70301_a(index);

			if (!stack.func_190926_b())
			{
				// Stacks equal to the output are counted before any dye check, and each slot adds
				// one whatever its stack size; two output slots plus one dye give a count of 2.
				if (Function.areItemStacksEqual(this.func_77571_b(), stack, true)) ++count;
				else if (dye == null)
				{
					// The first stack that is not the output must have a dye name; a stack without
					// one, or any later non-output stack, rejects the grid.
					String name = DyeHelper.getDyeName(stack);
					if (!Strings.isNullOrEmpty(name)) dye = name;
					else return null;
				}
				else return null;
			}
		}

		// A grid holding only a dye, or only outputs, yields null.
		return (!Strings.isNullOrEmpty(dye) && count > 0) ? Pair.of(dye, count) : null;
	}
}
