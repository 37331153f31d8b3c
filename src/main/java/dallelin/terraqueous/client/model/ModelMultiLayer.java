/*
 * Loads a block model whose JSON may hold up to three sections, layers, layers_fast and
 * layers_fancy, each mapping block render layer names to inline block models. Loader.read turns
 * them into a table keyed by graphics mode and render type. Geometry resolves their parents and
 * bakes every cell with the same model state. Baked answers quad requests by asking only the cells
 * whose mode matches the current graphics setting. The particle sprite and item transforms come
 * from the owning model's baking context, not from the layer models.
 */
package dallelin.terraqueous.client.model;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableTable;
import com.google.common.collect.UnmodifiableIterator;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockModel;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ModelState;
import net.minecraft.client.resources.model.UnbakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.client.ChunkRenderTypeSet;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.neoforged.neoforge.client.model.geometry.IGeometryBakingContext;
import net.neoforged.neoforge.client.model.geometry.IGeometryLoader;
import net.neoforged.neoforge.client.model.geometry.IUnbakedGeometry;

// Multi-layer model with separate layer sets for fast graphics, fancy graphics or both
@OnlyIn(Dist.CLIENT)
public class ModelMultiLayer
{
	public static final Loader INSTANCE = new Loader();

	public static class Loader implements IGeometryLoader<Geometry>
	{
		/**
		 * The block render layers a section may name, by the names Forge's multi-layer model read.
		 */
		private static final Map<String, RenderType> BLOCK_LAYERS = ImmutableMap.of("solid", RenderType.solid(), "cutout_mipped", RenderType.cutoutMipped(), "cutout", RenderType.cutout(), "translucent", RenderType.translucent(), "tripwire", RenderType.tripwire());

		/**
		 * Loader holds no fields, so a resource reload needs no work here.
		 */
		public void onResourceManagerReload(ResourceManager resourceManager) { }

		@Override
		public Geometry read(JsonObject modelContents, JsonDeserializationContext deserializationContext)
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

				JsonObject layers = GsonHelper.getAsJsonObject(modelContents, layersName);
				// Only names known to BLOCK_LAYERS are looked up; any other key in the section is
				// ignored without error.
				for (Map.Entry<String, RenderType> e : BLOCK_LAYERS.entrySet())
				{
					String name = e.getKey();
					if (layers.has(name))
					{
						RenderType layer = e.getValue();

						JsonObject layerModels = GsonHelper.getAsJsonObject(layers, name);
						// Each layer entry must be a JSON object and is deserialized as a full
						// BlockModel, so it may name a parent and textures of its own.
						models.put(mode, layer, deserializationContext.deserialize(layerModels, BlockModel.class));
					}
				}
			}
			return new Geometry(models.build());
		}

	}

	public static class Geometry implements IUnbakedGeometry<Geometry>
	{
		private final ImmutableTable<GraphicsMode, RenderType, UnbakedModel> models;

		public Geometry(ImmutableTable<GraphicsMode, RenderType, UnbakedModel> models)
		{

			this.models = models;
		}

		@Override
		public void resolveParents(Function<ResourceLocation, UnbakedModel> modelGetter, IGeometryBakingContext owner)
		{
			UnmodifiableIterator<UnbakedModel> it = models.values().iterator();
			while (it.hasNext())
			{
				UnbakedModel individual = it.next();
				// Each layer model resolves its own parents, so the textures it names are found
				// when it is baked.
				individual.resolveParents(modelGetter);
			}
		}

		@Override
		public BakedModel bake(IGeometryBakingContext owner, ModelBaker bakery, Function<Material, TextureAtlasSprite> spriteGetter, ModelState modelTransform, ItemOverrides overrides)
		{
			// Item transforms are the owner's, while buildModels applies modelTransform to every
			// layer model. The particle texture is resolved from the owner, not from any layer model.
			return new Baked(owner, spriteGetter.apply(owner.getMaterial("particle")), overrides, buildModels(models, modelTransform, bakery, spriteGetter), owner.getTransforms());
		}

		private static ImmutableTable<GraphicsMode, RenderType, BakedModel> buildModels(ImmutableTable<GraphicsMode, RenderType, UnbakedModel> models, ModelState modelTransform, ModelBaker bakery, Function<Material, TextureAtlasSprite> spriteGetter)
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
					// Every cell is baked with the same state and bakery, so all layers share one
					// rotation.
					BakedModel bakedModel = e.getValue().bake(bakery, spriteGetter, modelTransform);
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

		public boolean doRender()
		{
			// BOTH always renders; otherwise Minecraft.useFancyGraphics picks FANCY when true and
			// FAST when false, so exactly two of the three modes are active at any time.
			return this == BOTH || (Minecraft.useFancyGraphics() ? this == FANCY : this == FAST);
		}
	}

	public static class Baked implements BakedModel
	{
		/**
		 * Built only by buildModels: cells exist only for layers present in the JSON that baked to
		 * a non-null model.
		 */
		private final ImmutableTable<GraphicsMode, RenderType, BakedModel> models;
		private final ItemTransforms transforms;

		protected final boolean ambientOcclusion;
		protected final boolean gui3d;
		protected final boolean isSideLit;

		protected final TextureAtlasSprite particle;
		protected final ItemOverrides overrides;

		public Baked(IGeometryBakingContext owner, TextureAtlasSprite particle, ItemOverrides overrides, ImmutableTable<GraphicsMode, RenderType, BakedModel> models, ItemTransforms transforms)
		{
			this.isSideLit = owner.useBlockLight();
			this.models = models;
			this.transforms = transforms;

			this.ambientOcclusion = owner.useAmbientOcclusion();
			this.gui3d = owner.isGui3d();

			this.particle = particle;

			this.overrides = overrides;
		}

		@Override
		public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction direction, RandomSource random)
		{
			// Request without model data or render type; forwards to the NeoForge overload with
			// ModelData.EMPTY and no render type.
			return getQuads(state, direction, random, ModelData.EMPTY, null);
		}

		@Override
		@Nonnull
		public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction direction, @Nonnull RandomSource random, @Nonnull ModelData extraData, @Nullable RenderType renderType)
		{
			// The requested render type decides the filter: when it is null, every layer model of
			// each active mode contributes.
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
				if (renderType == null) for (BakedModel model : map.values()) quads.addAll(model.getQuads(state, direction, random));
				else if (map.containsKey(renderType)) quads.addAll(map.get(renderType).getQuads(state, direction, random, extraData, renderType));
			}
			return quads.build();
		}

		/**
		 * The layers of every cell, so the chunk renderer asks this model for each of them.
		 */
		@Override
		public ChunkRenderTypeSet getRenderTypes(@Nullable BlockState state, RandomSource random, ModelData data)
		{
			return ChunkRenderTypeSet.of(models.columnKeySet().toArray(new RenderType[0]));
		}

		@Override
		public boolean useAmbientOcclusion()
		{
			// Both ambient occlusion queries return the owner's smooth-lighting setting; the block
			// state is not consulted.
			return ambientOcclusion;
		}

		public boolean useAmbientOcclusion(BlockState state)
		{
			return ambientOcclusion;
		}

		@Override
		public boolean isGui3d()
		{
			return gui3d;
		}

		@Override
		public boolean usesBlockLight()
		{
			return isSideLit;
		}

		@Override
		public boolean isCustomRenderer()
		{
			return false;
		}

		@Override
		public TextureAtlasSprite getParticleIcon()
		{
			return particle;
		}

		@Override
		public ItemTransforms getTransforms()
		{
			// The owner's item transforms, kept at bake time; NeoForge applies the one for each
			// display context.
			return transforms;
		}

		@Override
		public ItemOverrides getOverrides()
		{
			return overrides;
		}
	}
}
