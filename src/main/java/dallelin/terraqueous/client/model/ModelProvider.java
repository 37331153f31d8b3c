/*
 * Plugs into Fabric's preparable model loading: load builds a ModelLookup over the resource
 * manager on the given executor, and onInitializeModelLoader then installs a resolver that uses
 * it. The resolver only answers for terraqueous block and item ids. It supplies the builtin
 * pergola model, loads block models whose JSON names a terraqueous multi-layer or composite loader
 * through ModelMultiLayer, and points item models at such a block parent. Every other id, missing
 * file or IOException yields null, leaving that model to normal loading.
 */
package dallelin.terraqueous.client.model;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelResolver;
import net.fabricmc.fabric.api.client.model.loading.v1.PreparableModelLoadingPlugin;
import net.minecraft.class_1100;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_3518;

public class ModelProvider implements PreparableModelLoadingPlugin.DataLoader<ModelProvider.ModelLookup>, PreparableModelLoadingPlugin<ModelProvider.ModelLookup>
{
	public void register() { PreparableModelLoadingPlugin.register(this, this); }

	@Override
	public CompletableFuture<ModelLookup> load(class_3300 resourceManager, Executor executor)
	{
		return CompletableFuture.supplyAsync(() -> new ModelLookup(resourceManager), executor);
	}

	@Override
	public void onInitializeModelLoader(ModelLookup modelLookup, ModelLoadingPlugin.Context context)
	{
		context.resolveModel().register(context2 -> resolveModel(modelLookup, context2));
	}

	private static class_1100 resolveModel(ModelLookup modelLookup, ModelResolver.Context context)
	{
		// Check if the model is in the terraqueous namespace
		class_2960 id = context.id();
		if (!id.method_12836().equals("terraqueous")) return null;

		// Get the path of the model
		String path = id.method_12832();
		// the builtin pergola model is provided directly, other pergola models are left alone
		if (path.equals("block/builtin_pergola")) return ModelPergola.INSTANCE;
		// The builtin check has to come first, because "block/builtin_pergola" also starts with
		// "block/pergola"; every other pergola path is left to the default loader.
		if (path.startsWith("block/pergola")) return null;
		if (path.startsWith("block/") || path.startsWith("item/"))
		{
			Optional<class_3298> modelResource = modelLookup.getModelResource(id);
			if (modelResource.isEmpty()) return null;
			// Try-with-resources closes the reader, and an IOException while opening or reading
			// skips to the final return null.
			try (Reader reader = new InputStreamReader(modelResource.get().method_14482()))
			{
				JsonObject modelFileObject = class_3518.method_15255(reader);
				if (path.startsWith("block/"))
				{
					// A block model without a matching loader leaves this branch and ends at
					// return null.
					if (modelLookup.isMultiModel(modelFileObject)) return ModelMultiLayer.load(modelFileObject);
				}
				else
				{
					if (class_3518.method_15289(modelFileObject, "parent"))
					{
						String parent = class_3518.method_15265(modelFileObject, "parent");
						// Only parents written with the full terraqueous:block/ prefix qualify.
						// For example, an item JSON with parent "terraqueous:block/lamp", whose
						// lamp.json declares loader "terraqueous:composite", resolves to the
						// parent's model from getOrLoadModel.
						if (parent.startsWith("terraqueous:block/"))
						{
							class_2960 parentId = new class_2960(parent);
							Optional<class_3298> parentResource = modelLookup.getModelResource(parentId);
							if (parentResource.isPresent()) try (Reader parentReader = new InputStreamReader(parentResource.get().method_14482()))
							{
								if (modelLookup.isMultiModel(class_3518.method_15255(parentReader))) return context.getOrLoadModel(parentId);
							}
							catch (IOException ignored)
							{
							}
						}
					}
				}
			}
			catch (IOException ignored)
			{
			}
		}

		return null;
	}

	public record ModelLookup(class_3300 resourceManager)
	{
		private Optional<class_3298> getModelResource(class_2960 identifier)
		{
			// Maps a model id to its JSON file, so terraqueous:block/lamp becomes
			// terraqueous:models/block/lamp.json.
			return resourceManager.method_14486(new class_2960(identifier.method_12836(), "models/" + identifier.method_12832() + ".json"));
		}

		private boolean isMultiModel(JsonObject jsonObject)
		{
			if (class_3518.method_15289(jsonObject, "loader"))
			{
				String loader = class_3518.method_15265(jsonObject, "loader");
				// Either loader name counts as multi-model; a missing loader key or any other
				// value gives false.
				return loader.equals("terraqueous:multi-layer") || loader.equals("terraqueous:composite");
			}

			return false;
		}
	}
}
