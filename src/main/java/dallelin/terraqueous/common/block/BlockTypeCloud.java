/*
 * Defines a cloud-material block whose state pairs a base variant with a cloud type, and passes
 * most world behaviour to CloudPresets: collision, neighbour updates, foliage, walking on it,
 * entities touching it and falling onto it. Particle ids come from the matching variant of
 * Values.blockClouds when that block exists, so both particle overloads depend on it being set up
 * first.
 */
package dallelin.terraqueous.common.block;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import dallelin.terraqueous.Values;
import dallelin.terraqueous.api.cloud.CloudAPI;
import dallelin.terraqueous.api.cloud.CloudPresets;

public class BlockTypeCloud extends BlockTypeBase
{
	public BlockTypeCloud()
	{
		// Takes its material from CloudAPI, and the setup below also takes its sound type from
		// CloudAPI and allows harvesting with a shovel at level 0.
		super(CloudAPI.materialCloud);
		func_149647_a(Values.tabTerraqueous);
		func_149672_a(CloudAPI.soundTypeCloud);
		func_149711_c(0.7F);
		func_149752_b(0.5F);
		setHarvestLevel("shovel", 0);
	}

	@Override
	protected BlockStateContainer func_180661_e()
	{
		// Both properties must be listed here, or setting CloudAPI.VARIANT in getBlockType would
		// fail for lack of that property on this block's states.
		return new BlockStateContainer(this, new IProperty[] { BlockTypeBase.VARIANT, CloudAPI.VARIANT });
	}

	@Override
	public IBlockState getBlockType(IBlockState state, byte type)
	{
		// The byte is read as a cloud type id through CloudType.byID, the same numbering the int
		// overload of getParticleStateId uses.
		return state.func_177226_a(CloudAPI.VARIANT, CloudAPI.CloudType.byID(type));
	}

	@Override
	protected int getParticleStateId(IBlockState state)
	{
		// Swaps in the default state of Values.blockClouds carrying this state's cloud type, so
		// particles match that block; if it is unset, this block's own state id is used.
		if (Values.blockClouds != null) state = Values.blockClouds.func_176223_P().func_177226_a(CloudAPI.VARIANT, CloudAPI.getCloudType(state));
		return Block.func_176210_f(state);
	}

	@Override
	protected int getParticleStateId(int meta)
	{
		if (Values.blockClouds != null) return Block.func_176210_f(Values.blockClouds.func_176223_P().func_177226_a(CloudAPI.VARIANT, CloudAPI.CloudType.byID(meta)));
		// Without Values.blockClouds there is no state to look up, so -1 is returned instead of an
		// id.
		return -1;
	}

    @Override
	@SuppressWarnings("deprecation")
    public void func_185477_a(IBlockState state, World worldIn, BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> collidingBoxes, Entity entity, boolean bool)
    {
    	// Boxes are added only when CloudPresets allows it for this entity and position; otherwise
    	// nothing is added and the entity can pass through.
    	if (CloudPresets.shouldAddCollisionBoxToList(state, worldIn, pos, entity)) super.func_185477_a(state, worldIn, pos, entityBox, collidingBoxes, entity, bool);
    }

	@Override
	public void func_189540_a(IBlockState state, World world, BlockPos pos, Block blockIn, BlockPos fromPos)
	{
		// The cloud hook runs before the inherited neighbour handling.
		CloudPresets.onNeighborBlockChange(state, world, pos);
		super.func_189540_a(state, world, pos, blockIn, fromPos);
	}

	@Override
	public boolean isFoliage(IBlockAccess world, BlockPos pos)
	{
		return CloudPresets.isFoliage();
	}

	public void func_176199_a(World world, BlockPos pos, Entity entityIn)
	{
		CloudPresets.onEntityWalking(world, pos, entityIn);
	}

	@Override
	public void func_180634_a(World world, BlockPos pos, IBlockState state, Entity entityIn)
	{
		CloudPresets.onEntityCollidedWithBlock(state, world, pos, entityIn);
	}

	public void func_180658_a(World world, BlockPos pos, Entity entityIn, float fallDistance)
	{
		CloudPresets.onFallenUpon(world, pos, entityIn);
	}
}
