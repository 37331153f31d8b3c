/*
 * Stand-in for the NeoForge client event EntityRenderersEvent, posted on the mod bus: mods give the
 * layer definitions of their models and the renderers of their entity and block entity types. Each
 * event keeps what is registered. It holds only the members the mod calls.
 */
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent
{
	public static class RegisterLayerDefinitions extends EntityRenderersEvent
	{
		private final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new LinkedHashMap<>();

		public void registerLayerDefinition(ModelLayerLocation layerLocation, Supplier<LayerDefinition> supplier)
		{
			this.layers.put(layerLocation, supplier);
		}

		/**
		 * Stub only: the host reads the registered layers here, in registration order, and
		 * NeoForge's event has no such getter.
		 */
		public Map<ModelLayerLocation, Supplier<LayerDefinition>> getLayers()
		{
			return this.layers;
		}
	}

	public static class RegisterRenderers extends EntityRenderersEvent
	{
		private final Map<EntityType<?>, EntityRendererProvider<?>> entityRenderers = new LinkedHashMap<>();
		private final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockEntityRenderers = new LinkedHashMap<>();

		/**
		 * Unlike NeoForge, which passes renderers straight to the game's renderer registries, this
		 * stub only stores them in these maps for the host to read.
		 */
		public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> entityType, EntityRendererProvider<T> entityRendererProvider)
		{
			this.entityRenderers.put(entityType, entityRendererProvider);
		}

		public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> blockEntityType, BlockEntityRendererProvider<T> blockEntityRendererProvider)
		{
			this.blockEntityRenderers.put(blockEntityType, blockEntityRendererProvider);
		}

		public Map<EntityType<?>, EntityRendererProvider<?>> getEntityRenderers()
		{
			return this.entityRenderers;
		}

		public Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> getBlockEntityRenderers()
		{
			return this.blockEntityRenderers;
		}
	}
}
