/*
 * Stand-in for the Minecraft host class StandingSignBlock: a sign of a wood type. It holds only the
 * members the mod calls or overrides.
 */
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.WoodType;

public class StandingSignBlock extends SignBlock
{
	public static final MapCodec<StandingSignBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(WoodType.CODEC.fieldOf("wood_type").forGetter(SignBlock::type), propertiesCodec()).apply(instance, StandingSignBlock::new));

	public StandingSignBlock(WoodType type, BlockBehaviour.Properties properties)
	{
		super(type, properties);
	}

	@Override
	public MapCodec<StandingSignBlock> codec()
	{
		return CODEC;
	}
}
