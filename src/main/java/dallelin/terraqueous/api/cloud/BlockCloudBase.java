/*
 * Base for cloud blocks: it builds default block properties from the cloud material and sound, and
 * passes flammability, push reaction, foliage status, collision and entity contact on to the
 * static hooks in CloudPresets. Subclasses inherit the ICloud answers given here (every instance
 * is a cloud, none is kickable) and can override them per block.
 */
package dallelin.terraqueous.api.cloud;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.MaterialColor;
import net.minecraft.block.material.PushReaction;
import net.minecraft.entity.Entity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraftforge.common.ToolType;

public abstract class BlockCloudBase extends Block implements ICloud
{
	/**
	 * Default properties use the cloud material tinted with the given map colour, strength values
	 * 0.7 and 0.5, the cloud sound type, and shovel as the harvest tool at level 0.
	 */
	public BlockCloudBase(MaterialColor color)
	{
		this(Block.Properties.func_200949_a(CloudAPI.materialCloud, color).func_200948_a(0.7F,0.5F).func_200947_a(CloudAPI.soundTypeCloud).harvestTool(ToolType.SHOVEL).harvestLevel(0));
	}

	public BlockCloudBase(Properties properties)
	{
		super(properties);
	}

	@Override
	public boolean func_220081_d(BlockState state,IBlockReader reader,BlockPos pos)
	{
		return super.func_220081_d(state,reader,pos);
	}

	@Override
	public boolean isFlammable(BlockState state,IBlockReader world,BlockPos pos,Direction face)
	{
		return CloudPresets.isFlammable();
	}

	@Override
	public PushReaction func_149656_h(BlockState state)
	{
		return CloudPresets.getPushReaction();
	}

	@Override
	public boolean isFoliage(BlockState state,IWorldReader world,BlockPos pos)
	{
		return CloudPresets.isFoliage();
	}

	/**
	 * The collision shape is empty only when the context is not the shared dummy context and
	 * CloudPresets says the context's entity should pass through. The check is by identity, so
	 * queries that use the dummy context always get the full shape from super.
	 */
	@Override
	public VoxelShape func_220071_b(BlockState state,IBlockReader reader,BlockPos pos,ISelectionContext context)
	{
		return (context != ISelectionContext.func_216377_a() && !CloudPresets.shouldCollide(state,reader,pos,context.getEntity())) ? VoxelShapes.func_197880_a() : super.func_220071_b(state,reader,pos,context);
	}

	/**
	 * Walking, touching and landing on the block each go to the matching CloudPresets hook, with
	 * no state kept in the block.
	 */
	@Override
	public void func_176199_a(World world,BlockPos pos,Entity entity)
	{
		CloudPresets.onEntityWalking(world, pos, entity);
	}

	@Override
	public void func_196262_a(BlockState state,World world,BlockPos pos,Entity entity)
	{
		CloudPresets.onEntityCollision(state, world, pos, entity);
	}

	@Override
	public void func_180658_a(World world,BlockPos pos,Entity entity,float fallDist)
	{
		CloudPresets.onFallenUpon(world, pos, entity, fallDist);
	}

	@Override
	public boolean shouldCheckWeakPower(BlockState state,IWorldReader world,BlockPos pos,Direction side)
	{
		return true;
	}

	@Override
	public BlockRenderLayer func_180664_k()
	{
		return BlockRenderLayer.CUTOUT_MIPPED;
	}

	@Override
	public boolean isCloudBlock(BlockState state,IBlockReader reader,BlockPos pos)
	{
		return true;
	}

	/**
	 * Subclasses that want clouds to react to kicks must override this.
	 */
	@Override
	public boolean isCloudKickable(BlockState state,IBlockReader reader,BlockPos pos)
	{
		return false;
	}
}
