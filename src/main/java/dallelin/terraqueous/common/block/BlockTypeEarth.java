/*
 * Defines a wood-material block whose state pairs a base variant with a tree type from PlantAPI,
 * with particles borrowed from the matching variant of Values.blockPlanks. Flammability and fire
 * spread are chosen from the numeric type value of the state at the given position, and one value
 * also changes the answer of func_185481_k.
 */
package dallelin.terraqueous.common.block;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

import dallelin.terraqueous.Values;
import dallelin.terraqueous.api.plant.PlantAPI;

public class BlockTypeEarth extends BlockTypeBase
{
    public BlockTypeEarth()
    {
        super(Material.field_151575_d);
        func_149647_a(Values.tabTerraqueous);
        func_149672_a(SoundType.field_185848_a);
        func_149711_c(2);
        func_149752_b(5);
        setHarvestLevel("axe", 0);
    }

	@Override
	protected BlockStateContainer func_180661_e()
	{
		return new BlockStateContainer(this, new IProperty[] { BlockTypeBase.VARIANT, PlantAPI.TREEVARIANT });
	}

	@Override
	public IBlockState getBlockType(IBlockState state, byte type)
	{
		return state.func_177226_a(PlantAPI.TREEVARIANT, PlantAPI.TreeType.byID(type));
	}

	@Override
	protected int getParticleStateId(IBlockState state)
	{
		// When Values.blockPlanks is set, its default state with this tree type supplies the
		// particle id; otherwise this block's own state does.
		if (Values.blockPlanks != null) state = Values.blockPlanks.func_176223_P().func_177226_a(PlantAPI.TREEVARIANT, PlantAPI.getTreeType(state));
		return Block.func_176210_f(state);
	}

	@Override
	protected int getParticleStateId(int meta)
	{
		if (Values.blockPlanks != null) return Block.func_176210_f(Values.blockPlanks.func_176223_P().func_177226_a(PlantAPI.TREEVARIANT, PlantAPI.TreeType.byID(meta)));
		return -1;
	}

	public int getFlammability(IBlockAccess world, BlockPos pos, EnumFacing face)
	{
		// Values 2 to 5 fall through to 20, 11 gives 60, 12 gives 30 and any other value gives 0;
		// for example a state with value 4 returns 20.
		switch(getEnumType(world.func_180495_p(pos)).getValue())
		{
			case 2:
			case 3:
			case 4:
			case 5:
				return 20;
			case 11:
				return 60;
			case 12:
				return 30;
		}
		return 0;
	}

    public int getFireSpreadSpeed(IBlockAccess world, BlockPos pos, EnumFacing face)
    {
		// Uses the same grouping as getFlammability, so a value of 11 gives 30 here and 60 there.
		switch(getEnumType(world.func_180495_p(pos)).getValue())
		{
			case 2:
			case 3:
			case 4:
			case 5:
				return 5;
			case 11:
				return 30;
			case 12:
				return 20;
		}
		return 0;
    }

    @Override
	public boolean func_185481_k(IBlockState state)
	{
		// Value 5 makes this true without consulting the inherited check; other values defer to
		// it.
		return getEnumType(state).getValue() == 5 || super.func_185481_k(state);
	}
}
