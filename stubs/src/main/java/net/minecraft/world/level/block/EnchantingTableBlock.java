/*
 * Stand-in for the Minecraft host class EnchantingTableBlock: a block with an enchanting table
 * block entity and a menu. It holds only the members the mod calls or overrides.
 */
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.EnchantingTableBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class EnchantingTableBlock extends BaseEntityBlock
{
	public static final MapCodec<EnchantingTableBlock> CODEC = simpleCodec(EnchantingTableBlock::new);

	protected EnchantingTableBlock(Properties properties)
	{
		super(properties);
	}

	@Override
	public MapCodec<EnchantingTableBlock> codec()
	{
		return CODEC;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state)
	{
		return new EnchantingTableBlockEntity(pos, state);
	}

	/**
	 * The stand-in's vanilla table offers no menu of its own.
	 */
	protected MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos)
	{
		return null;
	}
}
