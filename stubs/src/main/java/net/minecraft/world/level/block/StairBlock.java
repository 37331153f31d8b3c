/*
 * Stand-in for the Minecraft host class StairBlock: a stair keeping the state it is modelled on. It
 * holds only the members the mod calls or overrides.
 */
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class StairBlock extends Block
{
	public static final MapCodec<StairBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(BlockState.CODEC.fieldOf("base_state").forGetter(block -> block.baseState), propertiesCodec()).apply(instance, StairBlock::new));

	protected final BlockState baseState;

	public StairBlock(BlockState baseState, BlockBehaviour.Properties properties)
	{
		super(properties);
		this.baseState = baseState;
	}

	@Override
	public MapCodec<? extends StairBlock> codec()
	{
		return CODEC;
	}
}
