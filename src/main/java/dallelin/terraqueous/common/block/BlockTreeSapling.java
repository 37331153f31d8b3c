/*
 * A sapling block whose only property, the tree variant, is stored as metadata, so its meta, its
 * drop value and its PlantAPI.TreeType ID are one number. Both growth paths end in grow, which
 * hands the tree type to this block's GenTrees instance: the periodic func_180650_b check and
 * bonemeal through IBonemealable. Neighbour changes remove the sapling when its support cannot
 * hold a plant.
 */
package dallelin.terraqueous.common.block;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.core.common.IBonemealable;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.common.misc.PlantFunctions;
import dallelin.terraqueous.common.worldgen.GenTrees;

public class BlockTreeSapling extends Block implements IBonemealable
{
	/**
	 * Inset 0.1 on each horizontal side and 0.8 tall, used for every state.
	 */
	private static final AxisAlignedBB AABB_SAPLING = new AxisAlignedBB(0.1D, 0D, 0.1D, 0.9D, 0.8D, 0.9D);
	private GenTrees genTrees = new GenTrees();

	public BlockTreeSapling()
	{
		super(Material.field_151584_j);
		this.func_149647_a(Values.tabTerraqueous);
		this.func_149672_a(SoundType.field_185850_c);
		this.func_149711_c(0.2F);
		this.func_149675_a(true);
		this.func_149713_g(1);
	}

	@Override
	protected BlockStateContainer func_180661_e()
	{
		return new BlockStateContainer(this, new IProperty[] {PlantAPI.TREEVARIANT});
	}

	@Override
	public IBlockState func_176203_a(int meta)
	{
		// Meta goes straight to TreeType.byID, so meta 7 gives the type with ID 7, and
		// func_176201_c returns 7 again.
		return this.func_176223_P().func_177226_a(PlantAPI.TREEVARIANT, PlantAPI.TreeType.byID(meta));
	}

	@Override
	public int func_176201_c(IBlockState state)
	{
		return PlantAPI.getTreeType(state).getID();
	}

	@Override
	public boolean func_149662_c(IBlockState state)
	{
		return false;
	}

	@Override
	public boolean func_149686_d(IBlockState state)
	{
		return false;
	}

	@Override
	public void func_185477_a(IBlockState state, World worldIn, BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> collidingBoxes, Entity entityIn, boolean someBoolean)
	{
		// Saplings have no collision
		func_185492_a(pos, entityBox, collidingBoxes, field_185506_k);
	}

	@Override
	public AxisAlignedBB func_185496_a(IBlockState blockState, IBlockAccess source, BlockPos pos)
	{
		return AABB_SAPLING;
	}

	@Override
	public boolean isSideSolid(IBlockState base_state, IBlockAccess world, BlockPos pos, EnumFacing side)
	{
		return false;
	}

	@Override
	public int func_180651_a(IBlockState state)
	{
		// Drops keep the variant by reusing the state's metadata.
		return this.func_176201_c(state);
	}

	@Override
	public void func_189540_a(IBlockState state, World worldIn, BlockPos pos, Block blockIn, BlockPos fromPos)
	{
		// When field_72995_K is true the method returns before any check, and the superclass
		// handler is skipped too.
		if (worldIn.field_72995_K) return;
		final BlockPos gPos = pos.func_177977_b();
		final IBlockState gState = worldIn.func_180495_p(gPos);
		final Block gBlock = gState.func_177230_c();
		// Support is judged as for the vanilla Blocks.field_150345_g plant on the upper face. On
		// failure func_175698_g and func_176226_b run, and the superclass handler runs in both
		// cases.
		if (!gBlock.canSustainPlant(gState, worldIn, gPos, EnumFacing.UP, (IPlantable)Blocks.field_150345_g))
		{
			worldIn.func_175698_g(pos);
			this.func_176226_b(worldIn, pos, state, 0);
		}
		super.func_189540_a(state, worldIn, pos, blockIn, fromPos);
	}

	@Override
	public boolean canGrow(World world, BlockPos pos, IBlockState state, boolean isClient)
	{
		return true;
	}

	@Override
	public boolean canUseBonemeal(World world, Random rand, BlockPos pos, IBlockState state)
	{
		// Each bonemeal use passes with chance 0.45, so a roll of 0.3 passes and a roll of 0.5
		// does not.
		return rand.nextFloat() < 0.45F;
	}

	public void grow(World world, Random rand, BlockPos pos, IBlockState state)
	{
		// GenTrees gets the world's field_73012_v rather than rand, plus the state's tree type.
		genTrees.growSapling(world.field_73012_v, world, pos, PlantAPI.getTreeType(state));
	}

	@Override
	public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand)
	{
		// A passing check grows the tree at once, because the state keeps no intermediate growth
		// stage.
		if (PlantFunctions.canSaplingGrow(world, pos, PlantAPI.getTreeType(state))) this.grow(world, rand, pos, state);
	}

	@SideOnly(Side.CLIENT)
	@Override
	public BlockRenderLayer func_180664_k()
	{
		return BlockRenderLayer.CUTOUT_MIPPED;
	}
}
