/*
 * Stand-in for the Minecraft host class TallGrassBlock: short grass and ferns, a bush that bone
 * meal would grow. It holds only the members the mod calls or overrides.
 */
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class TallGrassBlock extends BushBlock implements BonemealableBlock
{
	public static final MapCodec<TallGrassBlock> CODEC = simpleCodec(TallGrassBlock::new);

	public TallGrassBlock(BlockBehaviour.Properties properties)
	{
		super(properties);
	}

	@Override
	protected MapCodec<? extends TallGrassBlock> codec()
	{
		return CODEC;
	}

	@Override
	public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state)
	{
		return false;
	}

	@Override
	public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state)
	{
		return true;
	}

	/**
	 * The stand-in grows no double plant.
	 */
	@Override
	public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state)
	{
	}
}
