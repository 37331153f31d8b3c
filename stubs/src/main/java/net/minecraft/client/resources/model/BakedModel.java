/*
 * Stand-in for the Minecraft client interface BakedModel, with the NeoForge extension methods
 * that take model data and a render type. It holds only the members the mod calls or overrides.
 */
package net.minecraft.client.resources.model;

import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.ChunkRenderTypeSet;
import net.neoforged.neoforge.client.model.data.ModelData;

public interface BakedModel
{
	List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource rand);

	boolean useAmbientOcclusion();

	boolean isGui3d();

	boolean usesBlockLight();

	boolean isCustomRenderer();

	TextureAtlasSprite getParticleIcon();

	ItemTransforms getTransforms();

	ItemOverrides getOverrides();

	default List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource rand, ModelData data, RenderType renderType)
	{
		return this.getQuads(state, side, rand);
	}

	default ChunkRenderTypeSet getRenderTypes(BlockState state, RandomSource rand, ModelData data)
	{
		return ChunkRenderTypeSet.of(RenderType.solid());
	}
}
