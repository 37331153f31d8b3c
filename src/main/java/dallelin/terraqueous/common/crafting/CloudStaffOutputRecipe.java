package dallelin.terraqueous.common.crafting;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.item.ItemCloudStaff;

/**
 * The Cloud Staff alone in a crafting grid makes eight blocks of its mode; the staff stays in the
 * grid, less the charge of eight placements (ItemCloudStaff.getRecipeRemainderStack).
 */
public class CloudStaffOutputRecipe extends CustomRecipe
{
	public CloudStaffOutputRecipe(CraftingBookCategory category)
	{
		super(category);
	}

	@Override
	public boolean matches(CraftingInput input, Level world)
	{
		ItemStack staff = getStaff(input);
		return !staff.isEmpty() && ItemCloudStaff.getBlockCount(staff) >= 8;
	}

	@Override
	public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries)
	{
		// The staff's charge is left for its crafting remainder to take.
		return ItemCloudStaff.extractBlocks(getStaff(input), 8, false);
	}

	/**
	 * The one stack in the grid when it is a Cloud Staff, or empty.
	 */
	private static ItemStack getStaff(CraftingInput input)
	{
		ItemStack staff = ItemStack.EMPTY;

		for (int index = 0; index < input.size(); index++)
		{
			ItemStack stack = input.getItem(index);
			if (stack.isEmpty()) continue;
			if (!staff.isEmpty() || !(stack.getItem() instanceof ItemCloudStaff)) return ItemStack.EMPTY;
			staff = stack;
		}

		return staff;
	}

	@Override
	public boolean canCraftInDimensions(int width, int height)
	{
		return width * height >= 1;
	}

	@Override
	public RecipeSerializer<?> getSerializer()
	{
		return Roster.RecipeSerializers.CLOUD_STAFF_OUTPUT.get();
	}
}
