/*
 * Stand-in for the Minecraft host class SignBlock: a sign of a wood type, holding a sign block
 * entity. It holds only the members the mod calls or overrides.
 */
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

public abstract class SignBlock extends BaseEntityBlock
{
	private final WoodType type;

	protected SignBlock(WoodType type, BlockBehaviour.Properties properties)
	{
		super(properties);
		this.type = type;
	}

	@Override
	protected abstract MapCodec<? extends SignBlock> codec();

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state)
	{
		return new SignBlockEntity(pos, state);
	}

	public WoodType type()
	{
		return this.type;
	}
}
