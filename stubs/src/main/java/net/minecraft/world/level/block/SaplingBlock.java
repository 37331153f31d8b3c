/*
 * Stand-in for the Minecraft host class SaplingBlock: a bush that grows into the tree of its tree
 * grower. It holds only the members the mod calls or overrides.
 */
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.grower.TreeGrower;
import com.mojang.serialization.MapCodec;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class SaplingBlock extends BushBlock
{
	protected final TreeGrower treeGrower;

	public SaplingBlock(TreeGrower treeGrower, Properties properties)
	{
		super(properties);
		this.treeGrower = treeGrower;
	}

	public static final IntegerProperty STAGE = BlockStateProperties.STAGE;

	public static final MapCodec<SaplingBlock> CODEC = simpleCodec(properties -> new SaplingBlock(TreeGrower.OAK, properties));

	@Override
	public MapCodec<? extends SaplingBlock> codec()
	{
		return CODEC;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
	{
		builder.add(STAGE);
	}

	/**
	 * With light of at least 9 above it, one random tick in seven advances the sapling.
	 */
	@Override
	protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random)
	{
		if (level.getMaxLocalRawBrightness(pos.above()) >= 9 && random.nextInt(7) == 0) this.advanceTree(level, pos, state, random);
	}

	/**
	 * The first call moves the sapling to its second stage; the stand-in grows no tree after.
	 */
	public void advanceTree(ServerLevel level, BlockPos pos, BlockState state, RandomSource random)
	{
		if (state.getValue(STAGE) == 0) level.setBlock(pos, state.cycle(STAGE), 4);
	}

	public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state)
	{
		this.advanceTree(level, pos, state, random);
	}
}
