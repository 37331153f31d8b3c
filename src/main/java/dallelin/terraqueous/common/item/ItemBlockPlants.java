/*
 * Item form of BlockPlants with six damages: 0 to 2 are pineapple stages and fruit, and 3 to 5 are
 * cactus stages and fruit, as the name map shows. func_179222_a allows placement only on the top
 * face, with a ground check chosen by damage. Pineapple plants and all cactus damages use the
 * ground block's canSustainPlant, with a vanilla block passed as the plant. Pineapple fruit must
 * sit on a large pineapple or its stem. Only the cactus fruit gets a tooltip.
 */
package dallelin.terraqueous.common.item;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.core.client.Localization;
import dallelin.core.common.item.ItemBlockMulti;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.common.block.BlockPlants;

public class ItemBlockPlants extends ItemBlockMulti
// ==================================================
{
	public ItemBlockPlants(Block block)
	// =================================
	{
		super(block, "BlockPlants", Values.nameMapper);
	}

	public void getSubItems(NonNullList<ItemStack> list)
	// =====================================================
	{
		// Lists damages 0 to 5, the same set that addToNameMap names.
		for (byte metadata = 0; metadata < 6; metadata++)
			list.add(new ItemStack(this, 1, metadata));
	}

	@Override
	public boolean func_179222_a(World world, BlockPos pos, EnumFacing side, EntityPlayer player, ItemStack stack)
	// ===========================================================================================================
	{
		// Any face other than UP fails before the ground block is even read.
		if (side != EnumFacing.UP) return false;

		IBlockState gState = world.func_180495_p(pos);
		Block gBlock = gState.func_177230_c();

		switch (stack.func_77952_i())
		{
			case 0: // Pineapple-base
			case 1: // Pineapple-tall
				return gBlock.canSustainPlant(gState, world, pos, EnumFacing.UP, Blocks.field_150328_O);
			case 2: // Pineapple-fruit
				// The ground state is compared by identity with the two large-pineapple states, so
				// the ground must be this item's own block in exactly one of those states.
				return gBlock == field_150939_a && (gState == BlockPlants.EnumType.PINEAPPLE_LARGE.state() || gState == BlockPlants.EnumType.PINEAPPLE_LARGE_STEM.state());
			case 3: // Cactus-base
			case 4: // Cactus-tall
			case 5: // Cactus-fruit
				return gBlock.canSustainPlant(gState, world, pos, EnumFacing.UP, Blocks.field_150434_aF);
		}

		// Only damages outside 0 to 5 reach the superclass check.
		return super.func_179222_a(world, pos, side, player, stack);
	}

	@SideOnly(Side.CLIENT)
	public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag advancedTooltips)
	// =================================================================================================================================
	{
		// The with-fruit line is shown only for damage 5 of Values.blockPlants, even though damage
		// 2 is also a fruit.
		if (field_150939_a == Values.blockPlants && stack.func_77952_i() == 5)
			tooltip.add(Localization.get("info.terraqueous.withfruit.txt"));
	}

	protected void addToNameMap()
	// ===========================
	{
		add(0, "plants/", "pineapple_small", "pineapple.plant");
		add(1, "plants/", "pineapple_large", "pineapple.plant");
		add(2, "plants/", "pineapple_fruit", "pineapple.fruit");
		add(3, "plants/", "cactus_small", "cactus");
		add(4, "plants/", "cactus_large", "cactus");
		add(5, "plants/", "cactus_fruit", "cactus");
	}
}
