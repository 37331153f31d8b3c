/*
 * Item form of the sapling block with one damage per PlantAPI.TreeType, and it also acts as fuel.
 * getSubItems and addToNameMap both walk TreeType.values() by getID. Placement runs through the
 * public static canPlantSaplingAt, and the func_179222_a override combines that ground test with
 * the superclass check.
 */
package dallelin.terraqueous.common.item;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;

import dallelin.core.common.FuelHelper;
import dallelin.core.common.item.ItemBlockMulti;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.api.plant.PlantAPI;

public class ItemBlockSapling extends ItemBlockMulti implements FuelHelper.IFuel
// ===================================================================
{
	public ItemBlockSapling(Block block)
	{
		super(block, "BlockSapling", Values.nameMapper);
	}

	public void getSubItems(NonNullList<ItemStack> list)
	// =====================================================
	{
		for (PlantAPI.TreeType treeType : PlantAPI.TreeType.values())
			list.add(new ItemStack(this, 1, treeType.getID()));
	}

	/**
	 * The block at pos passes as ground if it would sustain a vanilla sapling. For COCONUT only,
	 * it also passes if it would sustain a cactus, so coconut saplings get a second ground test.
	 */
	public static boolean canPlantSaplingAt(World world, BlockPos pos, PlantAPI.TreeType treeType)
	// ===================================================================================
	{
		IBlockState gState = world.func_180495_p(pos);
		Block gBlock = gState.func_177230_c();
		boolean canPlant = gBlock.canSustainPlant(gState, world, pos, EnumFacing.UP, (IPlantable) Blocks.field_150345_g);
		if (!canPlant && treeType == PlantAPI.TreeType.COCONUT) canPlant = gBlock.canSustainPlant(gState, world, pos, EnumFacing.UP, Blocks.field_150434_aF);
		return canPlant;
	}

	@Override
	public boolean func_179222_a(World world, BlockPos pos, EnumFacing side, EntityPlayer player, ItemStack stack)
	// ===========================================================================================================
	{
		// The damage is turned into a TreeType with byID. The superclass check only runs when the
		// ground test has passed.
		return (canPlantSaplingAt(world, pos, PlantAPI.TreeType.byID(stack.func_77952_i())) && super.func_179222_a(world, pos, side, player, stack));
	}

	public float getItemsSmeltedPerFuel(ItemStack stack)
	// ==================================================
	{
		// Each sapling smelts half an item.
		return 0.5F;
	}

	protected void addToNameMap()
	// ===========================
	{
		for (PlantAPI.TreeType tree : PlantAPI.TreeType.values())
			add(tree.getID(), "trees/", tree.func_176610_l() + "_sapling", tree.func_176610_l());
	}
}
