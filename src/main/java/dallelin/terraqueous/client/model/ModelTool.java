/*
 * Routes the rendering of three tool items to per-variant baked models. registerModels binds extra
 * metadata values to variant model locations so that the loader bakes those variants. After
 * baking, buildCache copies the baked models out of the registry into a string-keyed map. Base
 * bakes into Composite, whose override list picks a cached model for each stack from its tool type
 * or mode, and falls back to the baked missing model. registerModels must run before baking and
 * buildCache after it, or every lookup misses and yields the fallback.
 */
package dallelin.terraqueous.client.model;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.IRegistry;
import net.minecraft.world.World;
import net.minecraftforge.client.model.IModel;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.client.model.ModelLoaderRegistry;
import net.minecraftforge.common.model.IModelState;

import dallelin.terraqueous.Values;
import dallelin.terraqueous.common.item.ItemCloudStaff;
import dallelin.terraqueous.common.item.ItemMultiTool;
import dallelin.terraqueous.common.item.ItemScythe;

public class ModelTool
{
	//###########TOOL MODELS###########
	private static ModelResourceLocation sickle = new ModelResourceLocation("terraqueous:tool_scythe", "sickle");
	/**
	 * Each location pairs a shared model path with a variant name, so one model file per tool
	 * supplies all of that tool's variants.
	 */
	private static ModelResourceLocation scythe = new ModelResourceLocation("terraqueous:tool_scythe", "scythe");
	private static ModelResourceLocation multi_pickaxe = new ModelResourceLocation("terraqueous:tool_multi", "pickaxe");
	private static ModelResourceLocation multi_shovel  = new ModelResourceLocation("terraqueous:tool_multi", "shovel");
	private static ModelResourceLocation multi_hoe     = new ModelResourceLocation("terraqueous:tool_multi", "hoe");
	private static ModelResourceLocation multi_weapon  = new ModelResourceLocation("terraqueous:tool_multi", "weapon");
	private static ModelResourceLocation multi_broken  = new ModelResourceLocation("terraqueous:tool_multi", "broken");
	private static ModelResourceLocation soc_vapor     = new ModelResourceLocation("terraqueous:tool_soc", "vapor");
	private static ModelResourceLocation soc_light     = new ModelResourceLocation("terraqueous:tool_soc", "light");
	private static ModelResourceLocation soc_dense     = new ModelResourceLocation("terraqueous:tool_soc", "dense");
	private static ModelResourceLocation soc_storm     = new ModelResourceLocation("terraqueous:tool_soc", "storm");

	/**
	 * The string keys written in buildCache must match those read in handleItemState exactly; a
	 * mismatch on either side silently yields the fallback model.
	 */
	private static Map<String, IBakedModel> cache = new HashMap<String, IBakedModel>();
	/**
	 * Shared by every Composite and set lazily by the first Base.bake; it stays null until some
	 * Base has been baked.
	 */
	private static IBakedModel missing_model;

	/** Used to add custom models to target items. */
	public static void registerModels()
	{
		// Registering a location for a metadata value makes the loader bake that variant, which is
		// what lets buildCache later find it in the registry.
		registerCustomModel(Values.itemScythe, 100, sickle);
		registerCustomModel(Values.itemScythe, 101, scythe);
		registerCustomModel(Values.itemMultiTool, 100, multi_pickaxe);
		registerCustomModel(Values.itemMultiTool, 101, multi_shovel);
		registerCustomModel(Values.itemMultiTool, 102, multi_hoe);
		registerCustomModel(Values.itemMultiTool, 103, multi_weapon);
		registerCustomModel(Values.itemMultiTool, 104, multi_broken);
		registerCustomModel(Values.itemCloudStaff, 100, soc_vapor);
		registerCustomModel(Values.itemCloudStaff, 101, soc_light);
		registerCustomModel(Values.itemCloudStaff, 102, soc_dense);
		registerCustomModel(Values.itemCloudStaff, 103, soc_storm);
	}

	private static void registerCustomModel(Item item, int meta, ModelResourceLocation resource)
	{
		// A null item is skipped, so its variants are never registered; the registry lookup in
		// buildCache then returns null and addModel drops it.
		if (item != null) ModelLoader.setCustomModelResourceLocation(item, meta, resource);
	}

	/** Build the cache from fetched model data for registered custom models. */
	public static void buildCache(IRegistry<ModelResourceLocation, IBakedModel> registry)
	{
		// Clearing first means each rebuild reflects only the current registry and keeps no models
		// from an earlier bake.
		cache.clear();
		// A location absent from the registry gives null, which addModel drops, so that variant
		// later falls back to missing_model.
		addModel("sickle", (IBakedModel) registry.func_82594_a(sickle));
		addModel("scythe", (IBakedModel) registry.func_82594_a(scythe));
		addModel("multi_pickaxe", (IBakedModel) registry.func_82594_a(multi_pickaxe));
		addModel("multi_shovel", (IBakedModel) registry.func_82594_a(multi_shovel));
		addModel("multi_hoe", (IBakedModel) registry.func_82594_a(multi_hoe));
		addModel("multi_weapon", (IBakedModel) registry.func_82594_a(multi_weapon));
		addModel("multi_broken", (IBakedModel) registry.func_82594_a(multi_broken));
		addModel("soc_vapor", (IBakedModel) registry.func_82594_a(soc_vapor));
		addModel("soc_light", (IBakedModel) registry.func_82594_a(soc_light));
		addModel("soc_dense", (IBakedModel) registry.func_82594_a(soc_dense));
		addModel("soc_storm", (IBakedModel) registry.func_82594_a(soc_storm));
	}

	private static void addModel(String key, IBakedModel model)
	{
		if (model != null) cache.put(key, model);
	}

	/**
	 * Declares no dependencies or textures, so the loader loads nothing extra for it, and its bake
	 * returns a wrapper that selects other models per stack.
	 */
	public static class Base implements IModel
	{
		@Override
		public Collection<ResourceLocation> getDependencies()
		{
			return ImmutableList.copyOf(new ArrayList<ResourceLocation>());
		}

		@Override
		public Collection<ResourceLocation> getTextures()
		{
			return ImmutableList.copyOf(new ArrayList<ResourceLocation>());
		}

		@Override
		public IBakedModel bake(IModelState state, VertexFormat format, Function<ResourceLocation, TextureAtlasSprite> bakedTextureGetter)
		{
			// The missing model is baked only once, with the format and texture getter of the
			// first bake; every later bake and every Composite reuses it.
			if (missing_model == null)
			{
				IModel model = ModelLoaderRegistry.getMissingModel();
				missing_model = model.bake(model.getDefaultState(), format, bakedTextureGetter);
			}

			// Each bake returns a new Composite, but all instances read the same static cache.
			return new Composite();
		}

		@Override
		public IModelState getDefaultState()
		{
			// Borrows the missing model's default state, since this model has none of its own.
			return ModelLoaderRegistry.getMissingModel().getDefaultState();
		}
	}

	/**
	 * Renders nothing itself; its quads are empty and only its override list does any work.
	 */
	private static class Composite implements IBakedModel
	{
		@Override
		public List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand)
		{
			return new ArrayList<BakedQuad>();
		}

		@Override
		public boolean func_177555_b() { return false; }

		@Override
		public boolean func_177556_c() { return true; }

		@Override
		public boolean func_188618_c() { return false; }

		@Override
		public TextureAtlasSprite func_177554_e() { return null; }

		@Override
		public ItemCameraTransforms func_177552_f() { return ItemCameraTransforms.field_178357_a; }

		@Override
		public ItemOverrideList func_188617_f()
		{
			// Builds an override list with no entries on each call; the anonymous override ignores
			// the original model, world and entity, and chooses by the stack alone.
			return new ItemOverrideList(Lists.newArrayList())
			{
				@Override
				public IBakedModel handleItemState(IBakedModel originalModel, ItemStack stack, World world, EntityLivingBase entity)
				{
					return Composite.this.handleItemState(stack);
				}
			};
		}

		/**
		 * Tests the item class in this order: multi-tool, scythe, cloud staff. For example, a
		 * scythe stack for which isSickle is true gets the "sickle" entry. An enum value without a
		 * case, or an unrelated item, leaves model null.
		 */
		private IBakedModel handleItemState(ItemStack stack)
		{
			IBakedModel model = null;

			if (stack.func_77973_b() instanceof ItemMultiTool)
			{
				switch (ItemMultiTool.getEnumType(stack))
				{
					case PICKAXE: model = cache.get("multi_pickaxe"); break;
					case SHOVEL : model = cache.get("multi_shovel"); break;
					case HOE    : model = cache.get("multi_hoe"); break;
					case WEAPON : model = cache.get("multi_weapon"); break;
					case BROKEN : model = cache.get("multi_broken"); break;
					default     : break;
				}
			}
			else if (stack.func_77973_b() instanceof ItemScythe) model = ItemScythe.isSickle(stack) ? cache.get("sickle") : cache.get("scythe");
			else if (stack.func_77973_b() instanceof ItemCloudStaff)
			{
				switch (ItemCloudStaff.getEnumMode(stack))
				{
					case VAPOR: model = cache.get("soc_vapor"); break;
					case LIGHT: model = cache.get("soc_light"); break;
					case DENSE: model = cache.get("soc_dense"); break;
					case STORM: model = cache.get("soc_storm"); break;
					default   : break;
				}
			}

			// If Base was never baked, missing_model is still null here, so this fallback can
			// itself be null.
			return model != null ? model : missing_model;
		}
	}
}
