/*
 * Defines a glowing block that burns living entities touching or standing on it, marks itself as
 * fire danger for mob pathfinding, and on the client occasionally hisses and smokes beside water.
 * stepOn forwards to entityInside, so both contact paths share one damage rule. waterInteraction
 * is public and static so other blocks can reuse the effect.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.terraqueous.Configs;

public class BlockBurnium extends Block implements IMobControl
{
	public static final MapCodec<BlockBurnium> CODEC = simpleCodec(instance -> new BlockBurnium());

	@Override
	public MapCodec<BlockBurnium> codec()
	{
		return CODEC;
	}

	/**
	 * Inset by 0.01 on every side, slightly smaller than a full cube, while getBlockSupportShape
	 * still reports a whole block for support checks.
	 */
	private static final VoxelShape COLLISION = Shapes.box(0.01D, 0.01D, 0.01D, 0.99D, 0.99D, 0.99D);

	public BlockBurnium()
	{
		super(BlockBehaviour.Properties.of().mapColor(MapColor.TERRACOTTA_ORANGE).strength(5F, 15F).sound(SoundType.STONE).lightLevel(state -> 10));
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
		// Runs only on the server and only for living entities that are not fire immune: 1 point
		// of fire damage and 4 seconds of burning per call.
		if (!world.isClientSide() && entity instanceof LivingEntity && !entity.fireImmune())
		{
			entity.hurt(entity.damageSources().onFire(), 1.0F);
			entity.igniteForSeconds(4F);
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
		// Gated by the config option and a 1-in-10 roll, so about one display tick in ten triggers
		// the effect.
		if (Configs.TWEAKS.burniumReactsToWater.get() && rand.nextInt(10) == 0) waterInteraction(world, pos, rand);
	}

	/**
	 * Checks the six neighbours in Direction.values() order and reacts to the first holding source
	 * or flowing water, then stops, so at most one sound and one puff play per call.
	 */
	public static void waterInteraction(Level world, BlockPos pos, RandomSource rand)
	{
		BlockPos.MutableBlockPos mPos = new BlockPos.MutableBlockPos();

		for (Direction direction : Direction.values())
		{
			mPos = mPos.set(pos.relative(direction));
			Fluid fluid = world.getFluidState(mPos).getType();
			if (fluid == Fluids.WATER || fluid == Fluids.FLOWING_WATER)
			{
				// The effect point is the centre of the face shared with the water: for EAST,
				// stepX is 1, so x is pos.getX() + 1 while y and z stay at the block's middle.
				float x = pos.getX() + 0.5F + (direction.getStepX() / 2F);
				float y = pos.getY() + 0.5F + (direction.getStepY() / 2F);
				float z = pos.getZ() + 0.5F + (direction.getStepZ() / 2F);

				// Played locally only, with volume between 0.5 and 1.5 and pitch around 2.6, give
				// or take 0.8.
				world.playLocalSound(x, y, z, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 0.5F + rand.nextFloat(), 2.6F + (world.random.nextFloat() - world.random.nextFloat()) * 0.8F, false);

				for (int l = 0; l < 8; ++l)
					world.addParticle(ParticleTypes.LARGE_SMOKE, x + Math.random(), y + Math.random(), z + Math.random(), 0.0D, 0.0D, 0.0D);

				break;
			}
		}
	}
}
