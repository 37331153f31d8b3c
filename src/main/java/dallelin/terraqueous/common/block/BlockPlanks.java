/*
 * A plain planks block with all of oak planks' properties except map colour, which comes from the
 * given tree type. The codec rebuilds it through the protected properties constructor.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

import dallelin.terraqueous.api.plant.PlantAPI;

public class BlockPlanks extends Block
{
	public static final MapCodec<BlockPlanks> CODEC = simpleCodec(BlockPlanks::new);

	@Override
	public MapCodec<BlockPlanks> codec() { return CODEC; }

	protected BlockPlanks(BlockBehaviour.Properties properties)
	{
		super(properties);
	}

	public BlockPlanks(PlantAPI.TreeType treeType)
	{
		this(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS).mapColor(treeType.getWoodColor()));
	}
}
