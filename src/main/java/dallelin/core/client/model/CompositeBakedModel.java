package dallelin.core.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.ChunkRenderTypeSet;
import net.neoforged.neoforge.client.model.data.ModelData;

import dallelin.core.client.model.data.RenderData;

/**
 * A block model put together from part models: handleBlockState picks the parts for a state and
 * its data, and the model draws their quads. It draws only in its block layers, solid unless a
 * subclass sets others.
 */
public abstract class CompositeBakedModel implements BakedModel
{
	private ChunkRenderTypeSet blockLayers = ChunkRenderTypeSet.of(RenderType.solid());

	protected void setBlockLayers(RenderType... layers)
	{
		this.blockLayers = ChunkRenderTypeSet.of(layers);
	}

	/**
	 * The part models to draw for the state, the data and the layer being drawn.
	 */
	public abstract List<BakedModel> handleBlockState(BlockState state, Direction side, RandomSource rand, RenderData renderData, RenderType layer);

	@Override
	public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource rand)
	{
		return this.getQuads(state, side, rand, ModelData.EMPTY, null);
	}

	/**
	 * The quads of every chosen part, in order. Without a state (an item) or in a layer the model
	 * does not draw in, there are none. Each part draws from the same seed, as the parts of a
	 * multipart model do, so a part's random choices do not depend on the parts before it.
	 */
	@Override
	public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource rand, ModelData data, RenderType renderType)
	{
		if (state == null || (renderType != null && !this.blockLayers.contains(renderType))) return List.of();

		List<BakedQuad> quads = new ArrayList<>();
		long seed = rand.nextLong();

		for (BakedModel part : this.handleBlockState(state, side, rand, RenderData.of(data), renderType))
		{
			rand.setSeed(seed);
			quads.addAll(part.getQuads(state, side, rand, ModelData.EMPTY, renderType));
		}

		return quads;
	}

	@Override
	public ChunkRenderTypeSet getRenderTypes(BlockState state, RandomSource rand, ModelData data)
	{
		return this.blockLayers;
	}

	@Override
	public boolean isGui3d()
	{
		return true;
	}

	@Override
	public boolean usesBlockLight()
	{
		return true;
	}

	@Override
	public boolean isCustomRenderer()
	{
		return false;
	}

	@Override
	public ItemTransforms getTransforms()
	{
		return ItemTransforms.NO_TRANSFORMS;
	}

	@Override
	public ItemOverrides getOverrides()
	{
		return ItemOverrides.EMPTY;
	}
}
