/*
 * Item form of BlockTreeFoliageCB. Damages 0 and 1 are coconut and banana leaves, and damages 8 to
 * 11 are four banana stalk stages; damages 2 to 7 are neither listed nor named. Leaves are tinted
 * with the foliage colour of the block's tree type and follow only the superclass placement check.
 * Stalks stay white, may only be placed when side is DOWN, and show a tooltip in their last two
 * stages.
 */
package dallelin.terraqueous.common.item;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.core.client.Localization;
import dallelin.core.common.IColored;
import dallelin.core.common.item.ItemBlockMulti;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.client.misc.FoliageColor;
import dallelin.terraqueous.common.block.BlockTreeFoliageCB;

public class ItemBlockTreeFoliageCB extends ItemBlockMulti implements IColored
// ============================================================================
{
	public ItemBlockTreeFoliageCB(Block block)
	// ====================================
	{
		super(block, "BlockTreeFoliageCB", Values.nameMapper);
	}

	public void getSubItems(NonNullList<ItemStack> list)
	// =====================================================
	{
		list.add(new ItemStack(this, 1, 0));
		list.add(new ItemStack(this, 1, 1));
		list.add(new ItemStack(this, 1, 8));
		list.add(new ItemStack(this, 1, 9));
		list.add(new ItemStack(this, 1, 10));
		list.add(new ItemStack(this, 1, 11));
	}

	@Override
	public boolean func_179222_a(World world, BlockPos pos, EnumFacing side, EntityPlayer player, ItemStack stack)
	// ===========================================================================================================
	{
		// Damage 8 and above (the stalk stages) requires side DOWN, while damages up to 7 skip
		// that test. Both then still need the superclass check to pass.
		return ((stack.func_77952_i() <= 7 || side == EnumFacing.DOWN) && super.func_179222_a(world, pos, side, player, stack));
	}

	@SideOnly(Side.CLIENT)
	public int getColorFor(Data itemData, int layer)
	// ==============================================
	{
		// The damage below 8 guard keeps stalks white. Leaf metadata is turned into a block state
		// whose tree type picks the foliage colour.
		if (!itemData.stack.func_190926_b() && itemData.stack.func_77952_i() < 8 && field_150939_a instanceof BlockTreeFoliageCB)
		{
			IBlockState state = field_150939_a.func_176203_a(itemData.stack.func_77960_j());
			return FoliageColor.getRenderColor(FoliageColor.EnumFoliage.getFoliage(((BlockTreeFoliageCB) field_150939_a).getTreeType(state)));
		}
		else return 0xFFFFFF;
	}

	@SideOnly(Side.CLIENT)
	public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag advancedTooltips)
	// =================================================================================================================================
	{
		// Stalk damage 10 shows the growing-fruit line and 11 shows the with-fruit line; 8 and 9
		// show nothing.
		int dmg = stack.func_77952_i();
		if (dmg == 10) tooltip.add(Localization.get("info.terraqueous.growingfruit.txt"));
		else if (dmg == 11) tooltip.add(Localization.get("info.terraqueous.withfruit.txt"));
	}

	protected void addToNameMap()
	// ===========================
	{
		// Damage 8 is grouped under banana.flower, while 9 to 11 share banana.stalk.
		add(0, "trees/", "coconut_leaves", "coconut");
		add(1, "trees/", "banana_leaves", "banana");
		add(8, "trees/", "banana_stalk_flower", "banana.flower");
		add(9, "trees/", "banana_stalk_bare", "banana.stalk");
		add(10, "trees/", "banana_stalk_grow", "banana.stalk");
		add(11, "trees/", "banana_stalk_ripe", "banana.stalk");
	}
}
