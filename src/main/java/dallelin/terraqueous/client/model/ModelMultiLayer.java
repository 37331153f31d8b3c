/*
 * Loads a block model whose JSON may hold up to three sections, layers, layers_fast and
 * layers_fancy, each mapping block render layer names to inline block models. Loader.read turns
 * them into a table keyed by graphics mode and render type. Geometry collects their textures and
 * bakes every cell with the same model state. Baked answers quad requests by asking only the cells
 * whose mode matches the current graphics setting. The particle sprite and item transforms come
 * from the owning model configuration, not from the layer models.
 */
package dallelin.terraqueous.client.model;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableTable;
import com.google.common.collect.Sets;
import com.google.common.collect.UnmodifiableIterator;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.datafixers.util.Pair;
import com.mojang.math.Transformation;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockModel;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.client.resources.model.ModelState;
import net.minecraft.client.resources.model.UnbakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.client.model.CompositeModelState;
import net.minecraftforge.client.model.IModelConfiguration;
import net.minecraftforge.client.model.IModelLoader;
import net.minecraftforge.client.model.MultiLayerModel;
import net.minecraftforge.client.model.PerspectiveMapWrapper;
import net.minecraftforge.client.model.data.EmptyModelData;
import net.minecraftforge.client.model.data.IModelData;
import net.minecraftforge.client.model.geometry.IModelGeometry;

// Multi-layer model with separate layer sets for fast graphics, fancy graphics or both
@OnlyIn(Dist.CLIENT)
public class ModelMultiLayer
{
	public static class Loader implements IModelLoader<Geometry>
	{
		/**
		 * Loader holds no fields, so a resource reload needs no work here.
		 */
		@Override
		public void m_6213_(ResourceManager resourceManager) { }

		@SuppressWarnings("deprecation")
		@Override
		public Geometry read(JsonDeserializationContext deserializationContext, JsonObject modelContents)
		{
			ImmutableTable.Builder<GraphicsMode, RenderType, UnbakedModel> models = ImmutableTable.builder();
			// Each mode is visited once and each layer name at most once inside it, so no (mode,
			// layer) cell is put twice; ImmutableTable's builder throws on a duplicate cell.
			for (GraphicsMode mode : GraphicsMode.values())
			{
				String layersName = mode.getKey();
				// A missing section is skipped, so a file with only a layers section yields a
				// table with just the BOTH row, and a file with none yields an empty table and a
				// model with no quads.
				if (!modelContents.has(layersName)) continue;

				JsonObject layers = GsonHelper.m_13930_(modelContents, layersName);
				// Only names known to MultiLayerModel.Loader.BLOCK_LAYERS are looked up; any other
				// key in the section is ignored without error.
				for (Map.Entry<String, RenderType> e : MultiLayerModel.Loader.BLOCK_LAYERS.entrySet())
				{
					String name = e.getKey();
					if (layers.has(name))
					{
						RenderType layer = e.getValue();

						JsonObject layerModels = GsonHelper.m_13930_(layers, name);
						// Each layer entry must be a JSON object and is deserialized as a full
						// BlockModel, so it may name a parent and textures of its own.
						models.put(mode, layer, deserializationContext.deserialize(layerModels, BlockModel.class));
					}
				}
			}
			ImmutableTable<GraphicsMode, RenderType, UnbakedModel> built = models.build();
			return new Geometry(built);
		}

	}

	public static class Geometry implements IModelGeometry<Geometry>
	{
		private final ImmutableTable<GraphicsMode, RenderType, UnbakedModel> models;

		public Geometry(ImmutableTable<GraphicsMode, RenderType, UnbakedModel> models)
		{

			this.models = models;
		}

		@Override
		public Collection<Material> getTextures(IModelConfiguration owner, Function<ResourceLocation, UnbakedModel> modelGetter, Set<Pair<String, String>> missingTextureErrors)
		{
			Set<Material> textures = Sets.newHashSet();

			// The particle texture is resolved from the owner, not from any layer model, and is
			// added even when the table is empty.
			textures.add(owner.resolveTexture("particle"));

			UnmodifiableIterator<UnbakedModel> it = models.values().iterator();
			while (it.hasNext())
			{
				UnbakedModel individual = it.next();
				// Each layer model reports its own materials and missing-texture errors; the set
				// removes textures shared between layers.
				textures.addAll(individual.m_5500_(modelGetter, missingTextureErrors));
			}
			return textures;
		}

		@Override
		@SuppressWarnings("deprecation")
		public BakedModel bake(IModelConfiguration owner, ModelBakery bakery, Function<Material, TextureAtlasSprite> spriteGetter, ModelState modelTransform, ItemOverrides overrides, ResourceLocation modelLocation)
		{
			// Item transforms combine the owner's transform with modelTransform, while buildModels
			// applies modelTransform alone to every layer model.
			return new Baked(owner, spriteGetter.apply(owner.resolveTexture("particle")), overrides, buildModels(models, modelTransform, bakery, spriteGetter, modelLocation), PerspectiveMapWrapper.getTransforms(new CompositeModelState(owner.getCombinedTransform(), modelTransform)));
		}

		private static ImmutableTable<GraphicsMode, RenderType, BakedModel> buildModels(ImmutableTable<GraphicsMode, RenderType, UnbakedModel> models, ModelState modelTransform, ModelBakery bakery, Function<Material, TextureAtlasSprite> spriteGetter, ResourceLocation modelLocation)
		{
			ImmutableTable.Builder<GraphicsMode, RenderType, BakedModel> bakedModels = ImmutableTable.builder();
			UnmodifiableIterator<GraphicsMode> itModes = models.rowKeySet().iterator();
			while (itModes.hasNext())
			{
				GraphicsMode mode = itModes.next();
				UnmodifiableIterator<Map.Entry<RenderType, UnbakedModel>> itModels = models.row(mode).entrySet().iterator();
				while (itModels.hasNext())
				{
					Map.Entry<RenderType, UnbakedModel> e = itModels.next();
					// Every cell is baked with the same state, bakery and model location, so all
					// layers share one rotation.
					BakedModel bakedModel = e.getValue().m_7611_(bakery, spriteGetter, modelTransform, modelLocation);
					// A layer that bakes to null is dropped, leaving its cell empty; getQuads then
					// finds no model for that layer and adds nothing.
					if (bakedModel != null) bakedModels.put(mode, e.getKey(), bakedModel);
				}
			}
			return bakedModels.build();
		}
	}

	private enum GraphicsMode
	{
		FAST, FANCY, BOTH;

		public String getKey()
		{
			// FAST gives layers_fast, FANCY gives layers_fancy and BOTH gives the bare layers key.
			return "layers" + (this == FANCY ? "_fancy" : this == FAST ? "_fast" : "");
		}

		@SuppressWarnings("deprecation")
		public boolean doRender()
		{
			// BOTH always renders; otherwise the static flag ItemBlockRenderTypes.f_109277_ picks
			// FANCY when true and FAST when false, so exactly two of the three modes are active at
			// any time.
			return this == BOTH || (ItemBlockRenderTypes.f_109277_ ? this == FANCY : this == FAST);
		}
	}

	public static class Baked implements BakedModel
	{
		/**
		 * Built only by buildModels: cells exist only for layers present in the JSON that baked to
		 * a non-null model.
		 */
		private final ImmutableTable<GraphicsMode, RenderType, BakedModel> models;
		private final ImmutableMap<ItemTransforms.TransformType, Transformation> transforms;

		protected final boolean ambientOcclusion;
		protected final boolean gui3d;
		protected final boolean isSideLit;

		protected final TextureAtlasSprite particle;
		protected final ItemOverrides overrides;

		public Baked(IModelConfiguration owner, TextureAtlasSprite particle, ItemOverrides overrides, ImmutableTable<GraphicsMode, RenderType, BakedModel> models, ImmutableMap<ItemTransforms.TransformType, Transformation> transforms)
		{
			this.isSideLit = owner.isSideLit();
			this.models = models;
			this.transforms = transforms;

			this.ambientOcclusion = owner.useSmoothLighting();
			this.gui3d = owner.isShadedInGui();

			this.particle = particle;

			this.overrides = overrides;
		}

		@Override
		public List<BakedQuad> m_6840_(@Nullable BlockState state, @Nullable Direction direction, Random random)
		{
			// Request without model data; forwards to the Forge overload with
			// EmptyModelData.INSTANCE.
			return getQuads(state, direction, random, EmptyModelData.INSTANCE);
		}

		@Override
		@Nonnull
		public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction direction, @Nonnull Random random, @Nonnull IModelData extraData)
		{
			// The current render type decides the filter: when it is null, every layer model of
			// each active mode contributes.
			RenderType renderType = MinecraftForgeClient.getRenderType();
			ImmutableList.Builder<BakedQuad> quads = ImmutableList.builder();
			for (GraphicsMode mode : models.rowKeySet())
			{
				if (!mode.doRender()) continue;
				Map<RenderType, BakedModel> map = models.row(mode);

				// Example with fast graphics and cells FAST/solid, FANCY/solid and BOTH/cutout. A
				// cutout request returns BOTH's cutout quads, a solid request returns FAST's solid
				// quads, and a null request returns FAST's and BOTH's quads while FANCY is
				// skipped. The null branch uses the three-argument call, so extraData is not
				// passed on.
				if (renderType == null) for (BakedModel model : map.values()) quads.addAll(model.m_6840_(state, direction, random));
				else if (map.containsKey(renderType)) quads.addAll(map.get(renderType).getQuads(state, direction, random, extraData));
			}
			return quads.build();
		}

		@Override
		public boolean m_7541_()
		{
			// Both ambient occlusion queries return the owner's smooth-lighting setting; the block
			// state is not consulted.
			return ambientOcclusion;
		}

		@Override
		public boolean useAmbientOcclusion(BlockState state)
		{
			return ambientOcclusion;
		}

		@Override
		public boolean m_7539_()
		{
			return gui3d;
		}

		@Override
		public boolean m_7547_()
		{
			return isSideLit;
		}

		@Override
		public boolean m_7521_()
		{
			return false;
		}

		@Override
		public TextureAtlasSprite m_6160_()
		{
			return particle;
		}

		@Override
		public boolean doesHandlePerspectives()
		{
			return true;
		}

		@Override
		public BakedModel handlePerspective(ItemTransforms.TransformType cameraTransformType, PoseStack mat)
		{
			// Uses the transform map computed at bake time for the requested camera transform.
			return PerspectiveMapWrapper.handlePerspective(this, transforms, cameraTransformType, mat);
		}

		@Override
		public ItemOverrides m_7343_()
		{
			return ItemOverrides.f_111734_;
		}
	}
}
