/*
 * Defines an ore block that gives 2 to 5 experience when broken, carries a NETHER_BASE property
 * from EnumOreBase, and shares the burning, fire-danger pathing and water reaction of
 * BlockBurnium. Its default state uses NETHERRACK, and its pick-block stack is built from the
 * state's base value.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.terraqueous.Configs;
import dallelin.terraqueous.common.item.ItemBlockOre;

public class BlockBurniumOre extends DropExperienceBlock implements IMobControl
{
	public static final MapCodec<BlockBurniumOre> CODEC = simpleCodec(instance -> new BlockBurniumOre());

	@Override
	public MapCodec<BlockBurniumOre> codec()
	{
		return CODEC;
	}

	private static final VoxelShape COLLISION = Shapes.box(0.01D, 0.01D, 0.01D, 0.99D, 0.99D, 0.99D);

	public BlockBurniumOre()
	{
		super(UniformInt.of(2, 5), BlockBehaviour.Properties.of().mapColor(MapColor.TERRACOTTA_ORANGE).strength(3F, 15F).sound(SoundType.STONE).lightLevel(state -> 8));
		// The property must already be added by createBlockStateDefinition, which the Block
		// constructor calls, or this setValue would fail.
		this.registerDefaultState(this.defaultBlockState().setValue(EnumOreBase.NETHER_BASE, EnumOreBase.NETHERRACK));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
	{
		// Keeps whatever properties the superclass registers before adding the base property.
		super.createBlockStateDefinition(builder);
		builder.add(EnumOreBase.NETHER_BASE);
	}

	@Override
	public VoxelShape getBlockSupportShape(BlockState state, BlockGetter world, BlockPos pos)
	{
		return Shapes.block();
	}

	@Override
	public VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
	{
		return COLLISION;
	}

	@Override
	public void stepOn(Level world, BlockPos pos, BlockState state, Entity entity)
	{
		entityInside(state, world, pos, entity);
	}

	@Override
	public void entityInside(BlockState state, Level world, BlockPos pos, Entity entity)
	{
		// Same rule as BlockBurnium, but ignition lasts 2 seconds instead of 4.
		if (!world.isClientSide() && entity instanceof LivingEntity && !entity.fireImmune())
		{
			entity.hurt(entity.damageSources().onFire(), 1.0F);
			entity.igniteForSeconds(2F);
		}
	}

	@Override
	public PathType getPathType(BlockState state, BlockGetter world, BlockPos pos)
	{
		return PathType.DANGER_FIRE;
	}

	@Override
	public void animateTick(BlockState state, Level world, BlockPos pos, RandomSource rand)
	{
		// Reuses BlockBurnium's water effect under the same config flag and 1-in-10 chance.
		if (Configs.TWEAKS.burniumReactsToWater.get() && rand.nextInt(10) == 0) BlockBurnium.waterInteraction(world, pos, rand);
	}

	@Override
	public ItemStack getCloneItemStack(LevelReader world, BlockPos pos, BlockState state)
	{
		// Builds a stack of this block, passes it with this state's base to
		// ItemBlockOre.setOreBase and returns that result, so picking the block can keep its base
		// variant.
		return ItemBlockOre.setOreBase(new ItemStack(this), state.getValue(EnumOreBase.NETHER_BASE));
	}
}
