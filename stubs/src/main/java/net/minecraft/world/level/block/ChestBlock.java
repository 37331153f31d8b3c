/*
 * Stand-in for the Minecraft host class ChestBlock: a block holding a chest block entity of the
 * type it is given. It holds only the members the mod calls or overrides.
 */
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlock extends BaseEntityBlock
{
	public static final MapCodec<ChestBlock> CODEC = simpleCodec(properties -> new ChestBlock(properties, () -> BlockEntityType.CHEST));

	protected final Supplier<BlockEntityType<? extends ChestBlockEntity>> blockEntityType;

	public ChestBlock(BlockBehaviour.Properties properties, Supplier<BlockEntityType<? extends ChestBlockEntity>> blockEntityType)
	{
		super(properties);
		this.blockEntityType = blockEntityType;
	}

	@Override
	public MapCodec<? extends ChestBlock> codec()
	{
		return CODEC;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state)
	{
		return new ChestBlockEntity(pos, state);
	}

	/**
	 * The statistic counted when a player opens the chest.
	 */
	protected Stat<ResourceLocation> getOpenChestStat()
	{
		return Stats.CUSTOM.get(Stats.OPEN_CHEST);
	}

	public BlockEntityType<? extends ChestBlockEntity> blockEntityType()
	{
		return this.blockEntityType.get();
	}
}
