/*
 * Builds a food item from a FoodData list under the name id "ItemMultiFood" in the shared
 * Values.nameMapper, with 4 and 1F as the superclass fallbacks, and lists it under both
 * CreativeTabs.field_78039_h and the mod's tab.
 */
package dallelin.terraqueous.common.item;

import java.util.List;

import net.minecraft.creativetab.CreativeTabs;

import dallelin.terraqueous.Values;
import dallelin.terraqueous.common.misc.FoodData;

public class ItemMultiFood extends ItemMultiFoodBase
{
	public ItemMultiFood(List<FoodData> foodList)
	{
		super(4, 1F, false, foodList, "ItemMultiFood", Values.nameMapper);
		this.func_77627_a(true);
		this.func_77637_a(Values.tabTerraqueous);
	}

	@Override
	public CreativeTabs[] getCreativeTabs()
	{
		return new CreativeTabs[] { CreativeTabs.field_78039_h, Values.tabTerraqueous };
	}
}
