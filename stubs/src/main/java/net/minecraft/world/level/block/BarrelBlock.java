/*
 * Stand-in for the Minecraft host class BarrelBlock: a block holding a barrel block entity. It
 * holds only the members the mod calls or overrides.
 */
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class BarrelBlock extends BaseEntityBlock
{
	public static final MapCodec<BarrelBlock> CODEC = simpleCodec(BarrelBlock::new);

	public BarrelBlock(BlockBehaviour.Properties properties)
	{
		super(properties);
	}

	@Override
	public MapCodec<BarrelBlock> codec()
	{
		return CODEC;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state)
	{
		return new BarrelBlockEntity(pos, state);
	}
}
