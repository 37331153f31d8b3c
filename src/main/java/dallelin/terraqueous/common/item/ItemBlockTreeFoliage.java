/*
 * Item form for one of several tree foliage blocks. The constructor's index picks a pair of tree
 * names and gives the block name BlockTreeFoliage1 through BlockTreeFoliage5. Each tree owns a
 * group of four damages starting at its position times 4; offsets 0, 1 and 2 are leaves, flowering
 * leaves and fruiting leaves, and offset 3 is unused. addToNameMap is left empty, and
 * doNameMapping does the mapping once names has been assigned.
 */
package dallelin.terraqueous.common.item;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.core.client.Localization;
import dallelin.core.common.IColored;
import dallelin.core.common.item.ItemBlockMulti;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.client.misc.FoliageColor;
import dallelin.terraqueous.common.block.BlockTreeFoliage;

public class ItemBlockTreeFoliage extends ItemBlockMulti implements IColored
// ==========================================================================
{
	/**
	 * The position of each name fixes its damage group; for example, cherry at index 0 uses
	 * damages 4, 5 and 6.
	 */
	private final String[] names;

	public ItemBlockTreeFoliage(Block block, Integer index)
	// =====================================================
	{
		super(block, "BlockTreeFoliage" + (index + 1), Values.nameMapper);
		this.names = getNames(index);
		// This must come after names is assigned, because doNameMapping reads it.
		this.doNameMapping();
	}

	public void getSubItems(NonNullList<ItemStack> list)
	// =====================================================
	{
		if (this.names != null)
			for (int meta = 0; meta < names.length; meta++)
			{
				// Offset 3 of each group is never listed, so two trees give six stacks.
				list.add(new ItemStack(this, 1, meta * 4));
				list.add(new ItemStack(this, 1, meta * 4 + 1));
				list.add(new ItemStack(this, 1, meta * 4 + 2));
			}
	}

	@SideOnly(Side.CLIENT)
	public int getColorFor(Data itemData, int layer)
	// ==============================================
	{
		// The stack's metadata is turned into a block state so the block can report its tree type,
		// and that type selects the foliage colour. A block that is not a BlockTreeFoliage stays
		// white.
		if (!itemData.stack.func_190926_b() && field_150939_a instanceof BlockTreeFoliage)
		{
			IBlockState state = field_150939_a.func_176203_a(itemData.stack.func_77960_j());
			return FoliageColor.getRenderColor(FoliageColor.EnumFoliage.getFoliage(((BlockTreeFoliage) field_150939_a).getTreeType(state)));
		}
		else return 0xFFFFFF;
	}

	@SideOnly(Side.CLIENT)
	public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag advancedTooltips)
	// =================================================================================================================================
	{
		// Damage modulo 4 is the offset within the tree's group. For example, damage 6 gives 2 and
		// the with-fruit line, and damage 5 gives 1 and the growing-fruit line.
		int dmg = stack.func_77952_i() % 4;
		if (dmg == 1) tooltip.add(Localization.get("info.terraqueous.growingfruit.txt"));
		else if (dmg == 2) tooltip.add(Localization.get("info.terraqueous.withfruit.txt"));
	}

	protected void addToNameMap()
	// ===========================
	{
	}

	private void doNameMapping()
	// =========================
	{
		if (this.names != null) for (int meta = 0; meta < names.length; meta++)
		{
			add(meta * 4, "trees/", names[meta] + "_leaves", names[meta]);
			add(meta * 4 + 1, "trees/", names[meta] + "_leaves_flower", names[meta]);
			add(meta * 4 + 2, "trees/", names[meta] + "_leaves_fruit", names[meta]);
		}
	}

	/**
	 * Any index outside 0 to 4 gives the single name error, which still maps damages 0 to 2.
	 */
	private static String[] getNames(int index)
	// =========================================
	{
		switch (index)
		{
			case 0:
				return new String[] { "apple", "cherry" };
			case 1:
				return new String[] { "orange", "pear" };
			case 2:
				return new String[] { "peach", "mango" };
			case 3:
				return new String[] { "lemon", "plum" };
			case 4:
				return new String[] { "coconut", "banana" };
			default:
				return new String[] { "error" };
		}
	}
}
